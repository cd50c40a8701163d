/*
 * Carries one outgoing command as a hex string together with an int notify code. It can return the
 * command as bytes through HexCodec, and an isChangeName flag marks rename writes.
 */
package com.ixreno.lib_base.bean;

import app.util.HexCodec;

import java.io.Serializable;

public class WriteBean implements Serializable {

    public String writeData;
    public int notifyCode;
    public boolean isChangeName = false;

    public WriteBean(String writeData, int notifyCode) {
        // Spaces are stripped so that "3A 01 0A" is stored as "3A010A" before hex decoding. A null
        // argument throws here.
        this.writeData = writeData.replaceAll(" ", "");
        this.notifyCode = notifyCode;
    }

    public int getNotifyCode() {
        return notifyCode;
    }

    public String getWriteData() {
        return writeData;
    }

    /**
     * Converts whatever writeData currently holds, including values set later through
     * setWriteData.
     */
    public byte[] getWriteDataOnByte() {
        return HexCodec.hexToBytes(writeData);
    }

    public boolean isChangeName() {
        return isChangeName;
    }

    public void setChangeName(boolean changeName) {
        isChangeName = changeName;
    }

    public void setNotifyCode(int notifyCode) {
        this.notifyCode = notifyCode;
    }

    /**
     * Unlike the constructor, this stores the value as given without removing spaces.
     */
    public void setWriteData(String writeData) {
        this.writeData = writeData;
    }

    @Override
    public String toString() {
        return "WriteBean{" +
                "writeData='" + writeData + '\'' +
                ", notifyCode=" + notifyCode +
                '}';
    }
}
