/*
 * Carries one error flag, labelled either by a string resource id or by text. Each constructor
 * sets one form of the label and leaves the other at its default.
 */
package com.ixreno.lib_base.bean;

import java.io.Serializable;

public class BatteryErrorBean implements Serializable {
    public String name;
    public int nameId;
    public boolean isErr;

    /**
     * name stays null when built from a resource id.
     */
    public BatteryErrorBean(int nameId, boolean isErr) {
        this.nameId = nameId;
        this.isErr = isErr;
    }

    /**
     * nameId stays 0 when built from text.
     */
    public BatteryErrorBean(String name, boolean isErr) {
        this.name = name;
        this.isErr = isErr;
    }

    public int getNameId() {
        return nameId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public boolean isErr() {
        return isErr;
    }

    /**
     * Named setErr, but it writes the isErr field that isErr() reads.
     */
    public void setErr(boolean err) {
        isErr = err;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "BaoCuoBean{" +
                "name='" + name + '\'' +
                ", nameId=" + nameId +
                ", isErr=" + isErr +
                '}';
    }
}
