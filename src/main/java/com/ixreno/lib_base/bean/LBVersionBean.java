/*
 * Parses a reply frame into a version string plus a two-character year, month and day, and joins
 * the date for display.
 */
package com.ixreno.lib_base.bean;

import app.util.HexStringUtil;
import app.util.MiscUtil;

import java.io.Serializable;

public class LBVersionBean implements Serializable {
    public String version;
    public String dataYear;
    public String dataMonth;
    public String dataDay;

    public static LBVersionBean get(String s){
        // Drops 8 characters in front and 4 at the end. The rest is read left to right: 10
        // characters of version, then 2 each for year, month and day, cutting off each part once
        // it is taken.
        s=s.substring(8,s.length()-4);
        LBVersionBean bean=new LBVersionBean();
        // HexStringUtil turns the 10 hex characters into the version text. The date parts below
        // are kept as the raw characters.
        bean.setVersion(HexStringUtil.hexToString(MiscUtil.substringByLength(s,0,10)));
        // Throws StringIndexOutOfBoundsException when fewer than 10 characters remain, and the
        // later cuts do the same below 2.
        s=s.substring(10);
        bean.setDataYear(MiscUtil.substringByLength(s,0,2));
        s=s.substring(2);
        bean.setDataMonth(MiscUtil.substringByLength(s,0,2));
        s=s.substring(2);
        bean.setDataDay(MiscUtil.substringByLength(s,0,2));
        return bean;
    }

    public String getDataDay() {
        return dataDay;
    }

    public String getDataMonth() {
        return dataMonth;
    }

    public String getDataYear() {
        return dataYear;
    }

    public String getDate(String separator) {
        // With year "23", month "05", day "09" and separator "-", this gives "2023-05-09".
        return "20"+dataYear+separator+dataMonth+separator+dataDay;
    }

    public String getVersion() {
        return version;
    }

    public void setDataDay(String dataDay) {
        this.dataDay = dataDay;
    }

    public void setDataMonth(String dataMonth) {
        this.dataMonth = dataMonth;
    }

    public void setDataYear(String dataYear) {
        this.dataYear = dataYear;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
