/*
 * Sorts status items into per-kind lists as they are added and keeps flags for whether any
 * protection or warning entry has arrived. Every add path ends in one of the two addItem methods,
 * which apply the same state rule. Items can carry either display strings or resource ids. The
 * boolean helpers map a yes/no answer onto state 1 or 2, and map no onto 0.
 */
package com.ixreno.lib_base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProtectionBean implements Serializable {

    public String time;
    public boolean hasWarn;//是否有告警
    public boolean hasProtection;//是否有保护
    public List<ProtectionItemBean> listWarn = new ArrayList<>();//告警列表
    public List<ProtectionItemBean> listProtection = new ArrayList<>();//保护列表
    public List<ProtectionItemBean> listErr = new ArrayList<>();//告警+保护列表
    public List<ProtectionItemBean> list = new ArrayList<>();//异常列表：0正常；1保护；2告警；

    public ProtectionBean() {

    }

    /**
     * State 1 goes into listProtection and listErr, state 2 goes into listWarn and listErr, and
     * every state, including 0 or any other number, is also appended to list. Each list receives
     * its own ProtectionItemBean instance. The two flags are only ever set to true here and are
     * never cleared by this class.
     */
    public void addItem(int state, String name, String nameShort) {
        if (state == 1) {//保护
            hasProtection = true;
            listProtection.add(new ProtectionItemBean(1, name, nameShort));
            listErr.add(new ProtectionItemBean(1, name, nameShort));
        } else if (state == 2) {//告警
            hasWarn = true;
            listWarn.add(new ProtectionItemBean(2, name, nameShort));
            listErr.add(new ProtectionItemBean(2, name, nameShort));
        }
        list.add(new ProtectionItemBean(state, name, nameShort));
    }

    /**
     * Same routing as the string overload, but the items carry resource ids, so consumers must
     * resolve names through a Context.
     */
    public void addItem(int state, int nameId, int nameShortId) {
        if (state == 1) {//保护
            hasProtection = true;
            listProtection.add(new ProtectionItemBean(1, nameId, nameShortId));
            listErr.add(new ProtectionItemBean(1, nameId, nameShortId));
        } else if (state == 2) {//告警
            hasWarn = true;
            listWarn.add(new ProtectionItemBean(2, nameId, nameShortId));
            listErr.add(new ProtectionItemBean(2, nameId, nameShortId));
        }
        list.add(new ProtectionItemBean(state, nameId, nameShortId));
    }

    public void addItem(int state, String name) {
        // An empty short name fills the slot for callers that only have a full name.
        addItem(state, name, "");
    }

    public void addItem(int state, int nameId) {
        // -1 fills the short-name id slot when only a full-name resource id is given.
        addItem(state, nameId, -1);
    }

    public void addProtectionItem(boolean hasProtection, String name) {
        // true becomes state 1 and false becomes state 0, so a false entry still appears in list
        // as a normal item.
        addItem(hasProtection ? 1 : 0, name);
    }

    public void addProtectionItem(boolean hasProtection, int nameId) {
        addItem(hasProtection ? 1 : 0, nameId);
    }

    public void addWarnItem(boolean hasWarn, String name) {
        // true becomes state 2 and false becomes state 0, matching the warning branch of addItem.
        addItem(hasWarn ? 2 : 0, name);
    }

    public void addWarnItem(boolean hasWarn, int nameId) {
        addItem(hasWarn ? 2 : 0, nameId);
    }

    public List<ProtectionItemBean> getList() {
        return list;
    }

    public List<ProtectionItemBean> getListErr() {
        return listErr;
    }

    public List<ProtectionItemBean> getListProtection() {
        return listProtection;
    }

    public List<ProtectionItemBean> getListWarn() {
        return listWarn;
    }

    public String getTime() {
        return time;
    }

    public boolean hasProtection() {
        return hasProtection;
    }

    public boolean hasWarn() {
        return hasWarn;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
