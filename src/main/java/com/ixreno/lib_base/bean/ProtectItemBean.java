/*
 * Pairs a protection type with a count. The two get factories name the type either as text or as
 * an int id, and leave the other form null or 0. The short-name fields are filled only through
 * their setters, so callers must check which form a bean carries.
 */
package com.ixreno.lib_base.bean;

import java.io.Serializable;

public class ProtectItemBean implements Serializable {
    public String name;
    public String nameShort;
    public int nameId;
    public int nameShortId;
    public int times;

    public static ProtectItemBean get(String name,int times){
        ProtectItemBean bean=new ProtectItemBean();
        bean.setName(name);
        bean.setTimes(times);
        return bean;
    }

    /**
     * A call whose first argument is an int lands here, so name stays null.
     */
    public static ProtectItemBean get(int nameId,int times){
        ProtectItemBean bean=new ProtectItemBean();
        bean.setNameId(nameId);
        bean.setTimes(times);
        return bean;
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

    public int getTimes() {
        return times;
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

    public void setTimes(int times) {
        this.times = times;
    }

}
