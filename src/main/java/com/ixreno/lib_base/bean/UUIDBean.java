/*
 * Stores the service, notify characteristic and write characteristic UUID strings for a
 * connection, plus an optional extra write characteristic for renaming. isEmpty() reports whether
 * the three required strings are all present.
 */
package com.ixreno.lib_base.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class UUIDBean implements Serializable {

    public String serviceUUID;
    public String notifyCharaUUID;
    public String writeCharaUUID;
    /**
     * Optional: the three-argument constructor never sets it, and isEmpty ignores it.
     */
    public String changeNameWriteCharaUUID;

    public UUIDBean() {

    }

    public UUIDBean(String service, String notify, String write) {
        this.serviceUUID = service;
        this.notifyCharaUUID = notify;
        this.writeCharaUUID = write;
    }

    public String getChangeNameWriteCharaUUID() {
        return changeNameWriteCharaUUID;
    }

    public String getNotifyCharaUUID() {
        return notifyCharaUUID;
    }

    public String getServiceUUID() {
        return serviceUUID;
    }

    public String getWriteCharaUUID() {
        return writeCharaUUID;
    }

    /**
     * True when any of the three required UUIDs is null or "". For example, a bean built with only
     * service and notify set counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(serviceUUID) || TextUtils.isEmpty(notifyCharaUUID) || TextUtils.isEmpty(writeCharaUUID);
    }

    public void setChangeNameWriteCharaUUID(String changeNameWriteCharaUUID) {
        this.changeNameWriteCharaUUID = changeNameWriteCharaUUID;
    }

    public void setNotifyCharaUUID(String notifyCharaUUID) {
        this.notifyCharaUUID = notifyCharaUUID;
    }

    public void setServiceUUID(String serviceUUID) {
        this.serviceUUID = serviceUUID;
    }

    public void setWriteCharaUUID(String writeCharaUUID) {
        this.writeCharaUUID = writeCharaUUID;
    }

    @Override
    public String toString() {
        return "UUIDBean{" + "serviceUUID='" + serviceUUID + '\'' + ", notifyCharaUUID='" + notifyCharaUUID + '\'' + ", writeCharaUUID='" + writeCharaUUID + '\''
                + ", changeNameWriteCharaUUID='" + changeNameWriteCharaUUID + '\'' + '}';
    }

}
