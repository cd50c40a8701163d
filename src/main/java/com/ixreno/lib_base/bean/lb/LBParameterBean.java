/*
 * Parses a device parameter frame into a fixed sequence of items, each cut from a known offset and
 * length of the frame's payload. Each item is tagged with a resource id, a unit and a type. get()
 * first strips the frame's outer characters, then slices the payload in a set order. The count and
 * capacity getters depend on that order because they read items by list index. getData() queues
 * the fixed request command with notify code 545.
 */
package com.ixreno.lib_base.bean.lb;

import com.ixreno.lib_base.bean.WriteBean;

import app.core.StringResourceIds;
import app.util.MiscUtil;
import app.battery.protocol.DeviceManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LBParameterBean implements Serializable {

    public String data;//指令
    public String capacity;//容量
    public int ntcNum;//温度传感器数量
    public List<LBParameterItemBean> lists;//参数信息列表

    /**
     * Cuts length characters starting at start out of the payload and appends an item that
     * remembers start and length. LBParameterItemBean uses start to decide how to decode and
     * encode the value.
     */
    public static void addParameterItem(List<LBParameterItemBean> list, int nameId, int start, int length, String data, String unit, int type) {
        list.add(LBParameterItemBean.get(nameId, start, length, MiscUtil.substringByLength(data, start, length), unit, type));
    }

    /**
     * The payload is the frame minus its first 6 and last 4 characters. For an 80-character frame,
     * that leaves characters 6 through 75, 70 in all, and the slices below reach up to offset 66.
     */
    public static LBParameterBean get(String data) {
        data = data.substring(6, data.length() - 4);
        LBParameterBean bean = new LBParameterBean();
        bean.setData(data);
        ArrayList<LBParameterItemBean> list = new ArrayList<>();
        // Keep this order: getBatteryNum, getNtcNum and getCapacity read list positions 1, 2 and
        // 3.
        addParameterItem(list, StringResourceIds.str_lb_set_data_length, 0, 2, data, "", 0);
        addParameterItem(list, StringResourceIds.str_lb_set_battery_num, 2, 2, data, "", 0);
        addParameterItem(list, StringResourceIds.str_lb_set_ntc_num, 4, 2, data, "", 0);
        addParameterItem(list, StringResourceIds.str_lb_set_total_capacity, 6, 4, data, "Ah", 0);
        addParameterItem(list, StringResourceIds.str_lb_set_over_charge_voltage, 10, 4, data, "mV", 0);
        addParameterItem(list, StringResourceIds.str_lb_set_over_charge_recovery_voltage, 14, 4, data, "mV", 0);
        addParameterItem(list, StringResourceIds.str_equalizing_voltage, 18, 4, data, "mV", 0);
        addParameterItem(list, StringResourceIds.str_lb_set_over_discharge_recovery_voltage, 22, 4, data, "mV", 0);
        addParameterItem(list, StringResourceIds.str_lb_set_over_discharge_voltage, 26, 4, data, "mV", 0);
        addParameterItem(list, StringResourceIds.str_lb_set_single_section_differential_pressure_alarm_voltage, 30, 4, data, "mV", 0);
        addParameterItem(list, StringResourceIds.str_lb_set_equalizing_differential_opening_voltage, 34, 4, data, "mV", 0);
        // Type 1 marks the six items whose raw value is an index into a KeyValueTables list rather
        // than a plain number; see LBParameterItemBean.getParameterData.
        addParameterItem(list, StringResourceIds.str_lb_set_charging_overcurrent_protection_voltage, 38, 2, data, "mV", 1);
        addParameterItem(list, StringResourceIds.str_lb_set_charging_overcurrent_protection_delay, 40, 2, data, "mS", 1);
        addParameterItem(list, StringResourceIds.str_lb_set_discharge_overcurrent_protection_voltage, 42, 2, data, "mV", 1);
        addParameterItem(list, StringResourceIds.str_lb_set_discharge_overcurrent_protection_delay, 44, 2, data, "mS", 1);
        addParameterItem(list, StringResourceIds.str_lb_set_short_circuit_protection_voltage, 46, 2, data, "mV", 1);
        addParameterItem(list, StringResourceIds.str_lb_set_short_circuit_protection_delay, 48, 2, data, "uS", 1);
        // The eight temperature slices at offsets 50 to 64 are decoded as bytes by
        // LBParameterItemBean.getValue rather than as plain hex numbers.
        addParameterItem(list, StringResourceIds.str_lb_set_charging_high_temperature_alarm, 50, 2, data, "℃", 0);
        addParameterItem(list, StringResourceIds.str_lb_set_charging_high_temperature_alarm_recovery, 52, 2, data, "℃", 0);
        addParameterItem(list, StringResourceIds.str_lb_set_charging_low_temperature_alarm_recovery, 54, 2, data, "℃", 0);
        addParameterItem(list, StringResourceIds.str_lb_set_charging_low_temperature_alarm, 56, 2, data, "℃", 0);
        addParameterItem(list, StringResourceIds.str_lb_set_discharge_high_temperature_alarm, 58, 2, data, "℃", 0);
        addParameterItem(list, StringResourceIds.str_lb_set_discharge_high_temperature_alarm_recovery, 60, 2, data, "℃", 0);
        addParameterItem(list, StringResourceIds.str_lb_set_discharge_low_temperature_alarm_recovery, 62, 2, data, "℃", 0);
        addParameterItem(list, StringResourceIds.str_lb_set_discharge_low_temperature_alarm, 64, 2, data, "℃", 0);
        bean.setLists(list);
        return bean;
    }

    /**
     * Hands a fixed request command with notify code 545 to DeviceManager.prependWriteBeans. The
     * reply is the frame that get() parses.
     */
    public static void getData() {
        DeviceManager.prependWriteBeans(new WriteBean("3A0143440A", 545));
    }

    /**
     * Parses the decoded value of item 1. If that item's edited value is non-empty, getValue reads
     * it instead of the received data.
     */
    public int getBatteryNum() {
        return Integer.parseInt(lists.get(1).getValue());
    }

    /**
     * Returns item 3 as formatted text, the raw count divided by 10 with one decimal place.
     */
    public String getCapacity() {
        return lists.get(3).getValue();
    }

    public List<LBParameterItemBean> getLists() {
        return lists;
    }

    public int getNtcNum() {
        return Integer.parseInt(lists.get(2).getValue());
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setLists(List<LBParameterItemBean> lists) {
        this.lists = lists;
    }

}
