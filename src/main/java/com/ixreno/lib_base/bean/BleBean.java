/*
 * A scanned Bluetooth device with name, MAC and signal strength, also stored as an ObjectBox
 * entity through BleBean_ and BleBeanCursor. Sorting puts the strongest signal first, and RSSI is
 * turned into a rough distance and an icon index. The shown name and the connection state are
 * looked up by MAC on each call.
 */
package com.ixreno.lib_base.bean;

import app.battery.protocol.DeviceManager;
import app.util.DeviceNameLookup;
import app.util.NumberUtil;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class BleBean implements Serializable, Comparable<BleBean> {
    public String name;
    public String mac;
    public int rssi;

    // The store creates entities through this one when it reads them back.
    public BleBean() {
    }

    public BleBean(String name, String mac, int rssi) {
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
    }

    @Override
    public int compareTo(BleBean o) {
        // Sorts by descending RSSI: for -50 against -80 this returns -30, so -50 sorts first.
        return o.getRssi()-getRssi();
    }

    public int getCheckImg(int checkedImg,int uncheckedImg){
        return isConnect()?checkedImg:uncheckedImg;
    }

    public String getDistance() {
        // Computes 10 raised to (|rssi| - 75) / 20, so -75 gives 1 m and -95 gives 10 m.
        float exponent=(Math.abs(rssi)-75f)/20f;
        return NumberUtil.formatDecimal(Math.pow(10d,exponent),2)+"m";
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        // Passes the MAC and the stored name to DeviceNameLookup, so the result can differ from
        // the name field. BleBeanCursor.put stores this result.
        return DeviceNameLookup.getChangedName(mac, name);
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Works in steps of 10 dBm: -55 gives 4, exactly -60 gives 3, and -90 or lower gives 0.
     */
    public int getRssiImgIndex(){
        if (rssi>-60){
            return 4;
        }else if (rssi>-70){
            return 3;
        }else if (rssi>-80){
            return 2;
        }else if (rssi>-90){
            return 1;
        }else
            return 0;
    }

    public boolean isConnect(){
        return DeviceManager.isConnected(mac);
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Id
    public long id;

    @Override
    public String toString() {
        return "BleBean{" +
                "name='" + name + '\'' +
                ", mac='" + mac + '\'' +
                ", rssi=" + rssi +
                '}';
    }
}
