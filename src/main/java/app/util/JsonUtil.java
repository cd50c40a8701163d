/*
 * Wraps org.json parsing and lookups so that failures don't reach the caller. Each lookup prints
 * the stack trace and falls back to an empty JSONArray, an empty JSONObject or an empty string.
 */
package app.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {


    /**
     * Malformed text is caught and yields a new empty array, not null, so callers can iterate the
     * result directly.
     */
    public static JSONArray parseArray(String json) {
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }

    /**
     * A failed put is only printed, and the array is left as it was.
     */
    public static void appendItem(JSONArray jsonArray, Object value) {
        try {
            jsonArray.put(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing index and an element that isn't an array both give a fresh empty array, so the
     * caller can't tell absence from an empty value.
     */
    public static JSONArray getArrayAt(JSONArray jsonArray, int index) {
        JSONArray array = new JSONArray();
        try {
            array = jsonArray.getJSONArray(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * A missing key or a non-array value gives a fresh empty array, the same as a stored empty
     * array.
     */
    public static JSONArray getArrayByKey(JSONObject jsonObject, String key) {
        JSONArray array = new JSONArray();
        try {
            array = jsonObject.getJSONArray(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    public static JSONObject parseObject(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * An out-of-range index or a non-object element yields a detached empty object, so writing to
     * it does not change jsonArray.
     */
    public static JSONObject getObjectAt(JSONArray jsonArray, int index) {
        JSONObject object = new JSONObject();
        try {
            object = jsonArray.getJSONObject(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static JSONObject getObjectByKey(JSONObject jsonObject, String key) {
        JSONObject object = new JSONObject();
        try {
            object = jsonObject.getJSONObject(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }


    /**
     * An index out of range gives "", which looks the same as a stored empty string.
     */
    public static String getStringAt(JSONArray jsonArray, int index) {
        String objectString = "";
        try {
            objectString = jsonArray.getString(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objectString;
    }

    public static String getStringByKey(JSONObject jsonObject, String key) {
        String objectString = "";
        try {
            objectString = jsonObject.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objectString;
    }


}
