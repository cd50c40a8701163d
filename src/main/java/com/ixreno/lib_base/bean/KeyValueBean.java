package com.ixreno.lib_base.bean;

import java.io.Serializable;

/**
 * A named value: the name as text (key) or as a string id (keyId); state and index tell which
 * block and bit a switch row belongs to.
 */
public class KeyValueBean implements Serializable {
    public String key;
    public int keyId;
    public String value;
    public int state;
    public int index;

    /**
     * Sets only keyId and value. key stays null, and state and index stay 0, so rows built here
     * name no block or bit.
     */
    public static KeyValueBean get(int keyId, String value) {
        KeyValueBean bean = new KeyValueBean();
        bean.keyId = keyId;
        bean.value = value;
        return bean;
    }

    public String getKey() {
        return key;
    }

    public int getKeyId() {
        return keyId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getState() {
        return state;
    }

    public int getIndex() {
        return index;
    }
}
