/*
 * ObjectBox entity recording one alarm or status entry for a device. It stores a device address, a
 * date, a Bluetooth name, an error flag, and either two string resource ids or a ready-made short
 * text. The int fields name and nameShort are resolved through Context.getString, so the display
 * text follows the current locale. The overloaded constructors each fill a different subset of
 * fields, and the unset ones keep Java defaults.
 */
package com.ixreno.lib_base.bean;

import android.content.Context;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class BaoCuoBean implements Serializable {
    @Id
    public long id;
    public String mac;
    public String date;
    public String bleName;
    /**
     * Android string resource id, not text; 0 when the constructor used does not set it.
     */
    public int name;
    public int nameShort;
    public String nameShortStr;
    public boolean isErr;

    // The store creates entities through this one when it reads them back.
    public BaoCuoBean() {
    }

    public BaoCuoBean(String nameShortStr, boolean isErr) {
        this.nameShortStr = nameShortStr;
        this.isErr = isErr;
    }

    public BaoCuoBean(String mac, String bleName, int name, int nameShort, boolean err, String date) {
        this.mac = mac;
        this.bleName = bleName;
        this.name = name;
        this.nameShort = nameShort;
        isErr = err;
        this.date = date;
    }

    public BaoCuoBean(String mac, String nameShortStr, String date) {
        this.mac = mac;
        this.nameShortStr = nameShortStr;
        this.date = date;
    }

    public BaoCuoBean(String mac, int name, int nameShort, String date) {
        this.mac = mac;
        this.name = name;
        this.nameShort = nameShort;
        this.date = date;
    }

    public String getNameShortStr() {
        return nameShortStr;
    }

    public void setNameShortStr(String nameShortStr) {
        this.nameShortStr = nameShortStr;
    }

    public String getName(Context context) {
        try {
            // An id that does not resolve, such as the default 0, makes getString throw
            // Resources.NotFoundException, so "" is returned instead.
            return context.getString(name);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getNameShort(Context context) {
        try {
            return context.getString(nameShort);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getAllName(Context context) {
        try {
            // Produces "Name(Short)". If either id fails to resolve, the whole result is "".
            return context.getString(name) + "(" + context.getString(nameShort) + ")";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public void setErr(boolean err) {
        isErr = err;
    }

    public boolean isErr() {
        return isErr;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public String getBleName() {
        return bleName;
    }

    public void setName(int name) {
        this.name = name;
    }

    public void setNameShort(int nameShort) {
        this.nameShort = nameShort;
    }


    public int getNameShort() {
        return nameShort;
    }

    public int getName() {
        return name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDate() {
        return date;
    }

    public String getMac() {
        return mac;
    }

}
