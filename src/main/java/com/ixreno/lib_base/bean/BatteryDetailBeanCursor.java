/*
 * Writes a BatteryDetailBean into ObjectBox. put passes the entity's 46 string fields and three
 * boolean flags to the native cursor through a chain of collect calls; the first call opens the
 * record and the last one commits it and returns the id. The property ids are read once from the
 * BatteryDetailBean_ meta-class when this class loads. CursorFactory lets the store create one of
 * these cursors for each transaction.
 */
package com.ixreno.lib_base.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Maps BatteryDetailBean to its store record; the property ids below come from BatteryDetailBean_,
 * so the two files must change together.
 */
public final class BatteryDetailBeanCursor extends Cursor<BatteryDetailBean> {
    /**
     * Reads the entity's id field on behalf of getId.
     */
    private static final BatteryDetailBean_.IdGetter ID_GETTER = BatteryDetailBean_.__ID_GETTER;

    /**
     * Each constant is the property id of the field of the same name; put pairs every value with
     * its id, so a field added to the entity needs both a constant here and a slot in put.
     */
    public static final int __ID_data = BatteryDetailBean_.data.id;
    public static final int __ID_instDate = BatteryDetailBean_.instDate.id;
    public static final int __ID_mac = BatteryDetailBean_.mac.id;
    public static final int __ID_name = BatteryDetailBean_.name.id;
    public static final int __ID_totalVoltage = BatteryDetailBean_.totalVoltage.id;
    public static final int __ID_totalVoltage3 = BatteryDetailBean_.totalVoltage3.id;
    public static final int __ID_current = BatteryDetailBean_.current.id;
    public static final int __ID_residualCapacity = BatteryDetailBean_.residualCapacity.id;
    public static final int __ID_standarCapacity = BatteryDetailBean_.standarCapacity.id;
    public static final int __ID_cycles = BatteryDetailBean_.cycles.id;
    public static final int __ID_dateOfProduction = BatteryDetailBean_.dateOfProduction.id;
    public static final int __ID_equilibrium = BatteryDetailBean_.equilibrium.id;
    public static final int __ID_equilibriumHigh = BatteryDetailBean_.equilibriumHigh.id;
    public static final int __ID_ProtectionOfState = BatteryDetailBean_.ProtectionOfState.id;
    public static final int __ID_state = BatteryDetailBean_.state.id;
    public static final int __ID_SoftwareVersion = BatteryDetailBean_.SoftwareVersion.id;
    public static final int __ID_residualCapacityPercentage = BatteryDetailBean_.residualCapacityPercentage.id;
    public static final int __ID_controlState = BatteryDetailBean_.controlState.id;
    public static final int __ID_isCharge = BatteryDetailBean_.isCharge.id;
    public static final int __ID_isDisCharge = BatteryDetailBean_.isDisCharge.id;
    public static final int __ID_weakCurrent = BatteryDetailBean_.weakCurrent.id;
    public static final int __ID_batteryNumber = BatteryDetailBean_.batteryNumber.id;
    public static final int __ID_numberNTC = BatteryDetailBean_.numberNTC.id;
    public static final int __ID_temperature = BatteryDetailBean_.temperature.id;
    public static final int __ID_temperatureMOS = BatteryDetailBean_.temperatureMOS.id;
    public static final int __ID_temperaturePower = BatteryDetailBean_.temperaturePower.id;
    public static final int __ID_temperatureMax = BatteryDetailBean_.temperatureMax.id;
    public static final int __ID_temperatureMin = BatteryDetailBean_.temperatureMin.id;
    public static final int __ID_maxVoltage = BatteryDetailBean_.maxVoltage.id;
    public static final int __ID_minVoltage = BatteryDetailBean_.minVoltage.id;
    public static final int __ID_minVoltageIndex = BatteryDetailBean_.minVoltageIndex.id;
    public static final int __ID_maxVoltageIndex = BatteryDetailBean_.maxVoltageIndex.id;
    public static final int __ID_averageVoltage = BatteryDetailBean_.averageVoltage.id;
    public static final int __ID_hsoc = BatteryDetailBean_.hsoc.id;
    public static final int __ID_serialNumber = BatteryDetailBean_.serialNumber.id;
    public static final int __ID_SOH = BatteryDetailBean_.SOH.id;
    public static final int __ID_workState = BatteryDetailBean_.workState.id;
    public static final int __ID_bootVersion = BatteryDetailBean_.bootVersion.id;
    public static final int __ID_updateName = BatteryDetailBean_.updateName.id;
    public static final int __ID_fullCapacity = BatteryDetailBean_.fullCapacity.id;
    public static final int __ID_dischargeTime = BatteryDetailBean_.dischargeTime.id;
    public static final int __ID_chargeTime = BatteryDetailBean_.chargeTime.id;
    public static final int __ID_chargeIntervalNow = BatteryDetailBean_.chargeIntervalNow.id;
    public static final int __ID_chargeIntervalMore = BatteryDetailBean_.chargeIntervalMore.id;
    public static final int __ID_hardwareVersion = BatteryDetailBean_.hardwareVersion.id;
    public static final int __ID_SamplingCorrection = BatteryDetailBean_.SamplingCorrection.id;
    public static final int __ID_errTimes = BatteryDetailBean_.errTimes.id;
    public static final int __ID_password = BatteryDetailBean_.password.id;
    public static final int __ID_batteryModel = BatteryDetailBean_.batteryModel.id;

    /**
     * Passes the entity's meta-info to the base cursor; instances are made by CursorFactory with a
     * transaction and a native cursor handle.
     */
    public BatteryDetailBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BatteryDetailBean_.__INSTANCE, boxStore);
    }

    /** A zero id tells the collect call to skip that slot, so a null string is left unwritten. */
    private static int id(String value, int id) {
        // Only null decides the skip, not the string's content, so a null field gets id 0 and is
        // left out of the record.
        return value != null ? id : 0;
    }

    @Override
    public final long getId(BatteryDetailBean entity) {
        // The generated getter reads the id field; ObjectBox treats 0 there as an entity that has
        // not been stored yet.
        return ID_GETTER.getId(entity);
    }

    /**
     * Calls must run in this order: the first collect carries flag 1 to open the record, the
     * middle calls with flag 0 add to it, and only the last one carries the entity id and the
     * complete flag, returning the id the store used.
     */
    @Override
    public final long put(BatteryDetailBean entity) {
        // The 46 strings go four at a time; the last call adds the three flags and completes the put.
        collect400000(cursor, 0, 1,
                id(entity.data, __ID_data), entity.data,
                id(entity.instDate, __ID_instDate), entity.instDate,
                id(entity.mac, __ID_mac), entity.mac,
                id(entity.name, __ID_name), entity.name);
        // Key 0 and flag 0: this call only adds four more properties to the record the first call
        // opened.
        collect400000(cursor, 0, 0,
                id(entity.totalVoltage, __ID_totalVoltage), entity.totalVoltage,
                id(entity.totalVoltage3, __ID_totalVoltage3), entity.totalVoltage3,
                id(entity.current, __ID_current), entity.current,
                id(entity.residualCapacity, __ID_residualCapacity), entity.residualCapacity);
        collect400000(cursor, 0, 0,
                id(entity.standarCapacity, __ID_standarCapacity), entity.standarCapacity,
                id(entity.cycles, __ID_cycles), entity.cycles,
                id(entity.dateOfProduction, __ID_dateOfProduction), entity.dateOfProduction,
                id(entity.equilibrium, __ID_equilibrium), entity.equilibrium);
        collect400000(cursor, 0, 0,
                id(entity.equilibriumHigh, __ID_equilibriumHigh), entity.equilibriumHigh,
                id(entity.ProtectionOfState, __ID_ProtectionOfState), entity.ProtectionOfState,
                id(entity.state, __ID_state), entity.state,
                id(entity.SoftwareVersion, __ID_SoftwareVersion), entity.SoftwareVersion);
        // batteryNumber directly follows controlState because isCharge, isDisCharge and
        // weakCurrent, whose ids sit between them, are booleans and go in the final call's int
        // slots.
        collect400000(cursor, 0, 0,
                id(entity.residualCapacityPercentage, __ID_residualCapacityPercentage), entity.residualCapacityPercentage,
                id(entity.controlState, __ID_controlState), entity.controlState,
                id(entity.batteryNumber, __ID_batteryNumber), entity.batteryNumber,
                id(entity.numberNTC, __ID_numberNTC), entity.numberNTC);
        collect400000(cursor, 0, 0,
                id(entity.temperature, __ID_temperature), entity.temperature,
                id(entity.temperatureMOS, __ID_temperatureMOS), entity.temperatureMOS,
                id(entity.temperaturePower, __ID_temperaturePower), entity.temperaturePower,
                id(entity.temperatureMax, __ID_temperatureMax), entity.temperatureMax);
        // Four strings per call, so 44 strings fill eleven such calls and the last two go in the
        // final call.
        collect400000(cursor, 0, 0,
                id(entity.temperatureMin, __ID_temperatureMin), entity.temperatureMin,
                id(entity.maxVoltage, __ID_maxVoltage), entity.maxVoltage,
                id(entity.minVoltage, __ID_minVoltage), entity.minVoltage,
                id(entity.minVoltageIndex, __ID_minVoltageIndex), entity.minVoltageIndex);
        collect400000(cursor, 0, 0,
                id(entity.maxVoltageIndex, __ID_maxVoltageIndex), entity.maxVoltageIndex,
                id(entity.averageVoltage, __ID_averageVoltage), entity.averageVoltage,
                id(entity.hsoc, __ID_hsoc), entity.hsoc,
                id(entity.serialNumber, __ID_serialNumber), entity.serialNumber);
        collect400000(cursor, 0, 0,
                id(entity.SOH, __ID_SOH), entity.SOH,
                id(entity.workState, __ID_workState), entity.workState,
                id(entity.bootVersion, __ID_bootVersion), entity.bootVersion,
                id(entity.updateName, __ID_updateName), entity.updateName);
        collect400000(cursor, 0, 0,
                id(entity.fullCapacity, __ID_fullCapacity), entity.fullCapacity,
                id(entity.dischargeTime, __ID_dischargeTime), entity.dischargeTime,
                id(entity.chargeTime, __ID_chargeTime), entity.chargeTime,
                id(entity.chargeIntervalNow, __ID_chargeIntervalNow), entity.chargeIntervalNow);
        collect400000(cursor, 0, 0,
                id(entity.chargeIntervalMore, __ID_chargeIntervalMore), entity.chargeIntervalMore,
                id(entity.hardwareVersion, __ID_hardwareVersion), entity.hardwareVersion,
                id(entity.SamplingCorrection, __ID_SamplingCorrection), entity.SamplingCorrection,
                id(entity.errTimes, __ID_errTimes), entity.errTimes);
        // Only this call passes entity.id: with 0 the store assigns a new id, with an existing id
        // it replaces that record. Unused string, byte, long, float and double slots pass id 0 so
        // they are skipped; each boolean is stored as an int, true as 1 and false as 0.
        long __assignedId = collect313311(cursor, entity.id, 2,
                id(entity.password, __ID_password), entity.password,
                id(entity.batteryModel, __ID_batteryModel), entity.batteryModel,
                0, null, 0, null, 0, 0L, 0, 0L, 0, 0L,
                __ID_isCharge, entity.isCharge ? 1 : 0,
                __ID_isDisCharge, entity.isDisCharge ? 1 : 0,
                __ID_weakCurrent, entity.weakCurrent ? 1 : 0,
                0, 0.0F, 0, 0.0);
        // Writing the assigned id back means a second put of the same object replaces its record
        // instead of adding another.
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * Creates cursors for {@link BatteryDetailBean}.
     */
    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<BatteryDetailBean> {
        @Override
        public Cursor<BatteryDetailBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Each call wraps the native cursor handle of the given transaction in a new cursor.
            return new BatteryDetailBeanCursor(tx, cursor, boxStore);
        }
    }
}
