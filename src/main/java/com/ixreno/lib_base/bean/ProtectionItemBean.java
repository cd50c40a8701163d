/*
 * Holds one status entry: a state code plus either literal names or string resource ids for its
 * full and short labels. Which of the two name forms is filled depends on the constructor used,
 * and the getters simply return the fields.
 */
package com.ixreno.lib_base.bean;

import android.content.Context;

import java.io.Serializable;

public class ProtectionItemBean implements Serializable {

    public String name;
    public String nameShort;
    public int nameId;
    public int nameShortId;
    public int state = 0;//状态：0正常；1保护；2告警；

    /**
     * The int constructors leave name and nameShort null, while the String constructors leave
     * nameId and nameShortId at 0. Readers must use the getter that matches how the item was
     * built.
     */
    public ProtectionItemBean(int state, int nameId) {
        this.state = state;
        this.nameId = nameId;
    }

    public ProtectionItemBean(int state, int nameId, int nameShortId) {
        this.state = state;
        this.nameId = nameId;
        this.nameShortId = nameShortId;
    }

    public ProtectionItemBean(int state, String name) {
        this.state = state;
        this.name = name;
    }

    public ProtectionItemBean(int state, String name, String nameShort) {
        this.state = state;
        this.name = name;
        this.nameShort = nameShort;
    }

    /**
     * Resolves nameId through the Context. Items built with a String name keep nameId at 0, which
     * is not a valid resource id, so call getName() for those items instead.
     */
    public String getName(Context ctx) {
        return ctx.getString(nameId);
    }

    public String getName() {
        return name;
    }

    public int getNameId() {
        return nameId;
    }

    public String getNameShort() {
        return nameShort;
    }

    public int getNameShortId() {
        return nameShortId;
    }

    public int getState() {
        return state;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public void setNameShort(String nameShort) {
        this.nameShort = nameShort;
    }

    public void setNameShortId(int nameShortId) {
        this.nameShortId = nameShortId;
    }

    public void setState(int state) {
        this.state = state;
    }

}
