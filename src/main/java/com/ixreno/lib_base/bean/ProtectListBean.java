/*
 * Turns one status string into a list of on/off items, one per entry of the fixed name tables.
 * get() reads the string character by character from the right and builds one BaoCuoBean per table
 * index. It wraps the resulting list in a new bean that has no other state.
 */
package com.ixreno.lib_base.bean;

import app.core.StringResourceIds;
import app.util.DateFormats;
import app.util.MiscUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProtectListBean implements Serializable {

    /**
     * Parallel tables of 11 string resource ids: entry i in name and shortName both describe the
     * same status position i, so the two arrays must keep the same length and order.
     */
    public static final int[] name = new int[]{StringResourceIds.str_baohu_0, StringResourceIds.str_baohu_1, StringResourceIds.str_baohu_2, StringResourceIds.str_baohu_3, StringResourceIds.str_baohu_4, StringResourceIds.str_baohu_5,
            StringResourceIds.str_baohu_6, StringResourceIds.str_baohu_7, StringResourceIds.str_baohu_8, StringResourceIds.str_baohu_9, StringResourceIds.str_baohu_10};
    public static final int[] shortName = new int[]{StringResourceIds.str_baohu_0_short, StringResourceIds.str_baohu_1_short, StringResourceIds.str_baohu_2_short, StringResourceIds.str_baohu_3_short,
            StringResourceIds.str_baohu_4_short, StringResourceIds.str_baohu_5_short, StringResourceIds.str_baohu_6_short, StringResourceIds.str_baohu_7_short, StringResourceIds.str_baohu_8_short,
            StringResourceIds.str_baohu_9_short, StringResourceIds.str_baohu_10_short};

    /**
     * The padded string must give at least 11 characters after the split, because the loop indexes
     * array[i] for every name entry. Each item gets the device id, the device name, both resource
     * ids, its on/off flag and the current time.
     */
    public static ProtectListBean get(String deviceName, String deviceId, String data) {
        data = MiscUtil.padLeft(data, 12);
        StringBuffer sb = new StringBuffer(data);
        // Reversing puts the rightmost character at index 0. For data ending in "01", item 0 is on
        // and item 1 is off.
        String newData = sb.reverse().toString();
        String[] array = newData.split("");
        List<BaoCuoBean> list = new ArrayList<>();
        for (int i = 0; i < name.length; i++) {
            // Only the exact character "1" marks an item as on; any other character gives false.
            if (array[i].equals("1")) {
                list.add(new BaoCuoBean(deviceId, deviceName, name[i], shortName[i], true, DateFormats.nowDateTime()));
            } else {
                list.add(new BaoCuoBean(deviceId, deviceName, name[i], shortName[i], false, DateFormats.nowDateTime()));
            }
        }
        ProtectListBean bean = new ProtectListBean();
        bean.setList(list);
        return bean;
    }

    public List<BaoCuoBean> list;

    public ProtectListBean() {

    }

    public List<BaoCuoBean> getList() {
        return list;
    }

    public void setList(List<BaoCuoBean> list) {
        this.list = list;
    }
}
