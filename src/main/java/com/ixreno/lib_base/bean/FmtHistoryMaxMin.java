/*
 * Holds recorded extremes as text: highest and lowest cell, cell temperature and voltage, and the
 * largest charge and discharge currents. Nothing here parses, checks or formats them. Callers
 * choose the units and number format, and an unset field stays null.
 */
package com.ixreno.lib_base.bean;

import java.io.Serializable;

public class FmtHistoryMaxMin implements Serializable {

    /**
     * Every field is a public String, so the getters and setters add no checks. Because Strings
     * are serializable, the whole object can be passed as a Serializable.
     */
    public String chargeCaxCurrent;
    public String dischargeMaxCurrent;
    public String maxCell;
    public String maxCellTemp;
    public String maxVoltage;
    public String minCell;
    public String minCellTemp;
    public String minVoltage;

    public String getChargeCaxCurrent() {
        return chargeCaxCurrent;
    }

    public String getDischargeMaxCurrent() {
        return dischargeMaxCurrent;
    }

    public String getMaxCell() {
        return maxCell;
    }

    public String getMaxCellTemp() {
        return maxCellTemp;
    }

    public String getMaxVoltage() {
        return maxVoltage;
    }

    public String getMinCell() {
        return minCell;
    }

    public String getMinCellTemp() {
        return minCellTemp;
    }

    public String getMinVoltage() {
        return minVoltage;
    }

    public void setChargeCaxCurrent(String chargeCaxCurrent) {
        this.chargeCaxCurrent = chargeCaxCurrent;
    }

    public void setDischargeMaxCurrent(String dischargeMaxCurrent) {
        this.dischargeMaxCurrent = dischargeMaxCurrent;
    }

    public void setMaxCell(String maxCell) {
        this.maxCell = maxCell;
    }

    public void setMaxCellTemp(String maxCellTemp) {
        this.maxCellTemp = maxCellTemp;
    }

    public void setMaxVoltage(String maxVoltage) {
        this.maxVoltage = maxVoltage;
    }

    public void setMinCell(String minCell) {
        this.minCell = minCell;
    }

    public void setMinCellTemp(String minCellTemp) {
        this.minCellTemp = minCellTemp;
    }

    public void setMinVoltage(String minVoltage) {
        this.minVoltage = minVoltage;
    }
}
