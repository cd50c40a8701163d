/*
 * Holds one protection counter: Android string resource ids for a full and a short label, plus the
 * count kept as text. The label getters resolve those ids through a Context.
 */
package com.ixreno.lib_base.bean;

import android.content.Context;

import java.io.Serializable;

public class BaoHuBean implements Serializable {
    public String times;
    public int nameShort;
    public int name;

    public BaoHuBean(int nameShort, int name, String times) {
        this.nameShort = nameShort;
        this.name = name;
        this.times = times;
    }

    /**
     * A nameShort of 0 means there is no short label, giving just the full name; otherwise the
     * result is "Full (Short)".
     */
    public String getAllName(Context context) {
        if (nameShort == 0) {
            return context.getString(name);
        } else {
            return context.getString(name) + " (" + context.getString(nameShort) + ")";
        }

    }

    public int getNameShort() {
        return nameShort;
    }

    /**
     * Neither this method nor getNameShortNone checks for 0, unlike getAllName; both resolve
     * nameShort the same way.
     */
    public String getNameShort(Context context) {
        return context.getString(nameShort);
    }

    public String getNameShortNone(Context context) {
        return context.getString(nameShort);
    }

    public void setNameShort(int nameShort) {
        this.nameShort = nameShort;
    }

    public int getName() {
        return name;
    }

    public String getName(Context context) {
        return context.getString(name);
    }

    public void setName(int name) {
        this.name = name;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
