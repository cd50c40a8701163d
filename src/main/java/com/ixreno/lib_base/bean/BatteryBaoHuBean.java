/*
 * Turns a hex-encoded BLE frame into a list of protection counters. getBLEBH decodes the hex,
 * drops the first 4 and last 3 bytes, then reads big-endian 16-bit counts in order. It pairs the
 * k-th count with index k of the two parallel resource-id arrays.
 */
package com.ixreno.lib_base.bean;

import app.core.StringResourceIds;
import app.util.HexCodec;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BatteryBaoHuBean implements Serializable {
    /**
     * Parallel to nameResIds: index k in both arrays labels the k-th counter in the payload, so
     * the two arrays must keep the same length and order.
     */
    public static int[] nameShortResIds = new int[]{
            StringResourceIds.str_baohu_10_short,
            StringResourceIds.str_baohu_8_short,
            StringResourceIds.str_baohu_9_short,
            StringResourceIds.str_baohu_0_short,
            StringResourceIds.str_baohu_1_short,
            StringResourceIds.str_baohu_4_short,
            StringResourceIds.str_baohu_5_short,
            StringResourceIds.str_baohu_6_short,
            StringResourceIds.str_baohu_7_short,
            StringResourceIds.str_baohu_2_short,
            StringResourceIds.str_baohu_3_short
    };
    public static int[] nameResIds = new int[]{
            StringResourceIds.str_baohu_10,
            StringResourceIds.str_baohu_8,
            StringResourceIds.str_baohu_9,
            StringResourceIds.str_baohu_0,
            StringResourceIds.str_baohu_1,
            StringResourceIds.str_baohu_4,
            StringResourceIds.str_baohu_5,
            StringResourceIds.str_baohu_6,
            StringResourceIds.str_baohu_7,
            StringResourceIds.str_baohu_2,
            StringResourceIds.str_baohu_3
    };

    /**
     * Stays null until setList runs; getBLEBH sets it to a possibly empty list.
     */
    public List<BaoHuBean> list;

    /**
     * Returns the shared static array itself, so changes made by a caller affect every later
     * parse.
     */
    public static int[] getNameShorts() {
        return nameShortResIds;
    }

    public static BatteryBaoHuBean getBLEBH(String str) {
        BatteryBaoHuBean headBean = new BatteryBaoHuBean();
        byte[] bytes = HexCodec.hexToBytes(str);
        // A null decode or a frame under 7 bytes gives an empty payload and an empty list. A
        // 7-byte frame gives copyOfRange(4, 4), which is also empty. A 30-byte frame leaves 23
        // payload bytes.
        byte[] payload = (bytes != null && bytes.length >= 7)
                ? Arrays.copyOfRange(bytes, 4, bytes.length - 3)
                : new byte[0];
        List<BaoHuBean> list = new ArrayList<>();

        // Each protection counter is a big-endian 16-bit value.
        BaoHuBean bean;
        // Stops after 11 counters or when fewer than two bytes remain, so the 23-byte payload
        // yields 11 counters and its last byte is ignored. Bytes 0x01 0x2C give 256 + 44 = 300,
        // stored as "300".
        for (int i = 0; i < nameResIds.length * 2 && i + 1 < payload.length; i += 2) {
            int num = ((payload[i] & 0xFF) << 8) + (payload[i + 1] & 0xFF);
            bean = new BaoHuBean(nameShortResIds[i / 2], nameResIds[i / 2], String.valueOf(num));
            list.add(bean);
        }

        headBean.setList(list);
        return headBean;
    }

    public List<BaoHuBean> getList() {
        return list;
    }

    public void setList(List<BaoHuBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "BLEBaoHuBean{" +
                "list=" + list +
                '}';
    }
}
