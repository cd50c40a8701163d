package app.event;

import com.ixreno.lib_base.bean.ProtectItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The protection counts of one device-info frame.
 */
public class ProtectItemList {
    /**
     * Keeps insertion order. Duplicates are kept.
     */
    public List<ProtectItemBean> items = new ArrayList<>();

    public void addItem(ProtectItemBean item) {
        items.add(item);
    }
}
