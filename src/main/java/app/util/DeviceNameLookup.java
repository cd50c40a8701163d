/*
 * Looks up a device's user-set name by MAC in an in-memory list. It returns the first entry whose
 * MAC equals the given one exactly, or the passed-in name when none does.
 */
package app.util;

import com.ixreno.lib_base.bean.ChangeNameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves cached device names.
 */
public class DeviceNameLookup {
    public static List<ChangeNameBean> changeNames = new ArrayList<>();

    public static String getChangedName(String mac, String name) {
        if (changeNames != null && changeNames.size() > 0) {
            for (ChangeNameBean nameBean : changeNames) {
                if (mac.equals(nameBean.getMac())) {
                    return nameBean.getName();
                }
            }
        }
        return name;
    }
}
