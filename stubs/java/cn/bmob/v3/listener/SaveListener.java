// Stand-in for Bmob's SaveListener (cn.bmob.v3.listener): told the new object id, or the failure.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class SaveListener<T> {
    public abstract void done(T result, BmobException e);
}
