/*
 * Keeps the MAC addresses marked for auto-connect in a list cached in memory and persisted as a
 * JSON array under "auto_connect". Every accessor loads the list from storage on first use.
 * toggleAutoConnect flips one address's membership and writes the whole list back.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AutoConnectList {
    public static List<String> autoConnectMacs;

    public static void toggleAutoConnect(String mac) {
        if (autoConnectMacs == null) {
            loadAutoConnect();
        }
        // List.remove(Object) drops only the first equal entry.
        if (isAutoConnect(mac)) {
            LogUtil.logError("auto_connect" + "  " + "remove" + "  " + mac);
            autoConnectMacs.remove(mac);
        } else {
            autoConnectMacs.add(mac);
            LogUtil.logError("auto_connect" + "  " + "add" + "  " + mac);
        }

        JSONArray jsonArray = new JSONArray();
        for (String value : autoConnectMacs) {
            JsonUtil.appendItem(jsonArray, value);
        }
        LogUtil.logError("auto_connect" + "  " + jsonArray.toString());
        // Rewrites the full stored array, so store and cache agree after each toggle.
        KvStore.putValue("auto_connect", jsonArray.toString());
    }

    public static int indexOfAutoConnect(String mac) {
        if (autoConnectMacs == null) {
            loadAutoConnect();
        }
        // -1 when the address is absent; matching is exact String equality.
        return autoConnectMacs.indexOf(mac);
    }

    public static void loadAutoConnect() {
        String macs = KvStore.getString("auto_connect", "[]");
        JSONArray jsonArray = JsonUtil.parseArray(macs);
        LogUtil.logError("auto_connect" + "  " + jsonArray.toString());
        // Adds onto any list already held; the other methods here call this only while the field
        // is null.
        if (autoConnectMacs == null) {
            autoConnectMacs = new ArrayList<>();
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            autoConnectMacs.add(JsonUtil.getStringAt(jsonArray, i));
        }

    }

    public static boolean isAutoConnect(String mac) {
        if (autoConnectMacs == null) {
            loadAutoConnect();
        }
        return autoConnectMacs.contains(mac);
    }
}
