/*
 * Wraps a list of BatteryErrorBean entries together with a boolean userId flag that starts false.
 */
package com.ixreno.lib_base.bean;

import java.io.Serializable;
import java.util.List;

public class BatteryErrorListBean implements Serializable {
    public boolean userId = false;
    /**
     * null until setList runs, in which case toString prints "list=null".
     */
    public List<BatteryErrorBean> list;

    public List<BatteryErrorBean> getList() {
        return list;
    }

    public void setList(List<BatteryErrorBean> list) {
        this.list = list;
    }

    public boolean isUserId() {
        return userId;
    }

    public void setUserId(boolean userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "BaoCuoListBean{" +
                "list=" + list +
                '}';
    }
}
