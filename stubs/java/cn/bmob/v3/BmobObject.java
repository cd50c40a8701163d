// Stand-in for Bmob (cn.bmob.v3): no server; a saved object is kept in a local list and given an id.
package cn.bmob.v3;

import cn.bmob.v3.listener.SaveListener;

import java.util.ArrayList;
import java.util.List;

public class BmobObject {
    public static final List<BmobObject> saved = new ArrayList<>();

    public String objectId;

    public void save(SaveListener<String> listener) {
        // Bmob's server gives its own ids; here an id is the hex count of saved objects, so 1, 2 …
        // a, b.
        synchronized (saved) {
            saved.add(this);
            objectId = Integer.toHexString(saved.size());
        }
        listener.done(objectId, null);
    }
}
