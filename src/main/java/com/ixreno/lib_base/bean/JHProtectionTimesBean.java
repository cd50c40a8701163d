/*
 * Gathers two lists of KeyValueBean entries, appended through addTimes and addLast. The
 * constructor creates both lists empty. The getters return the lists themselves, so changes made
 * through them show up in the bean.
 */
package com.ixreno.lib_base.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JHProtectionTimesBean implements Serializable {
    public List<KeyValueBean> listTimes;
    public List<KeyValueBean> ListLast;

    public JHProtectionTimesBean() {
        listTimes = new ArrayList<>();
        ListLast = new ArrayList<>();
    }

    public void addLast(KeyValueBean item){
        ListLast.add(item);
    }

    public void addTimes(KeyValueBean item){
        listTimes.add(item);
    }

    public List<KeyValueBean> getListLast() {
        return ListLast;
    }

    public List<KeyValueBean> getListTimes() {
        return listTimes;
    }
}
