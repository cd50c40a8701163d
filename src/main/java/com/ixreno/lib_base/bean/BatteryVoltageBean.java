/*
 * Turns a hex frame of per-cell readings into cell voltages kept as strings, and derives the
 * highest, lowest, average, total and spread from them. getBatteryVoltageBean and setList both
 * fill the list and rebuild maxV and minV as they go. The summary getters parse the stored strings
 * again on every call and keep nothing. Writing the public list field directly leaves maxV and
 * minV unchanged.
 */
package com.ixreno.lib_base.bean;

import app.util.NumberParser;
import app.util.NumberUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BatteryVoltageBean implements Serializable {
    public List<String> list;
    public String maxV;
    public String minV;

    public BatteryVoltageBean(){
        list=new ArrayList<>();
    }

    public static BatteryVoltageBean getBatteryVoltageBean(String s){
        BatteryVoltageBean bean=new BatteryVoltageBean();
        // Cuts 8 characters from the front and 6 from the end. Each 4 hex characters left are one
        // cell, and integer division drops a shorter tail, so 10 characters give 2 cells. A group
        // such as 0D05 is 3333 and becomes 3.333 after dividing by 1000.
        s=s.substring(8,s.length()-6);
        float maxV=0f, minV=0f;
        bean.getList().clear();
        for (int i = 0; i < s.length() / 4; i++) {
            double v= NumberUtil.hexToLong(s.substring(i * 4, i * 4 + 4));
            bean.getList().add(NumberUtil.formatDecimal(v/1000,3));
        }
        // A string the parser rejects ends the scan, keeping the max and min reached before it.
        try {
            boolean first=true;
            for (String v:bean.getList()) {
                float v1= NumberParser.parseFloatLocalized(v);
                // The first cell seeds the minimum, so a cell reading 0 can be the minimum.
                if (first)minV=v1;
                if (maxV==0)maxV=v1;
                first=false;
                if (minV>v1)minV=v1;
                if (maxV<v1)maxV=v1;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // With no cells, both are formatted from 0.
        bean.setMaxV(NumberUtil.formatDecimal(maxV,3));
        bean.setMinV(NumberUtil.formatDecimal(minV,3));
        return bean;
    }

    public String getAverageVoltage() {
        return getAverageVoltage(true);
    }

    /**
     * Sums the parsed strings and divides by the count, and isShowV adds the V suffix. Any parse
     * failure is caught and gives 0 with the same suffix.
     */
    public String getAverageVoltage(boolean isShowV) {
        String dv = isShowV?"V":"";
        try {
            // An empty list would divide by zero and give NaN.
            if (list.size()==0)return "0"+dv;
            double v=0f;
            for (int i = 0; i <list.size() ; i++) {
                v+= NumberParser.parseFloatLocalized(list.get(i));
            }
            v=v/list.size();
            return NumberUtil.formatDecimal(v,3)+dv;
        }catch (Exception e){
            e.printStackTrace();
        }
        return "0"+dv;
    }

    public List<String> getList() {
        return list;
    }

    public String getMaxV() {
        return maxV;
    }

    public String getMinV() {
        return minV;
    }

    /**
     * Gives the total without a unit, and 0.000 for a null or empty list. Nothing here catches a
     * parse failure, so it reaches the caller.
     */
    public String getTotalVoltage() {
        if (list != null && list.size() > 0) {
            double voltage = 0;
            for (String s : list) {
                voltage+= NumberParser.parseDoubleLocalized(s);
            }
            return NumberUtil.formatDecimal(voltage,3);
        }
        return "0.000";
    }

    public String getVoltageDifference() {
        return getVoltageDifference(true);
    }

    /**
     * Gives maxV minus minV; for example, 3.350 and 3.320 give 0.03 at three places. A parse
     * failure gives 0 with the suffix.
     */
    public String getVoltageDifference(boolean isShowV) {
        String dv = isShowV?"V":"";
        try {
            float v= NumberParser.parseFloatLocalized(maxV)- NumberParser.parseFloatLocalized(minV);
            return NumberUtil.formatDecimal(v,3)+dv;
        }catch (Exception e){
            e.printStackTrace();
        }
        return "0"+dv;
    }

    /**
     * A null argument throws at size(), and an empty one is ignored, so the old cells and extremes
     * stay. Otherwise the strings are copied into the bean's own list, so later changes to the
     * caller's list do not reach it. A parse failure here is not caught and leaves the list
     * cleared and partly filled.
     */
    public void setList(List<String> list) {
        if (list.size()==0)return;
        this.list.clear();
        float maxV=0,minV=0;
        boolean first=true;
        for (String s : list) {
            this.list.add(s);
            float v= NumberParser.parseFloatLocalized(s);
            // The first value seeds the minimum, so a value of 0 can be the minimum.
            if (first)minV=v;
            if (maxV==0)maxV=v;
            first=false;
            if (maxV<v)maxV=v;
            if (minV>v)minV=v;
        }
        setMaxV(NumberUtil.formatDecimal(maxV,3));
        setMinV(NumberUtil.formatDecimal(minV,3));
    }

    public void setMaxV(String maxV) {
        this.maxV = maxV;
    }

    public void setMinV(String minV) {
        this.minV = minV;
    }
}
