/*
 * Describes the BatteryDetailBean entity to ObjectBox: its names, entity id 2, cursor factory, id
 * getter and 50 Property descriptors. Each Property records its position in __ALL_PROPERTIES, a
 * model id, a Java type and a name. The position follows declaration order, but the model id does
 * not. Static fields initialise in textual order, so __INSTANCE is built before any Property uses
 * it, and the static block then fills the array and picks the id property.
 */
package com.ixreno.lib_base.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "BatteryDetailBean".
 */
public final class BatteryDetailBean_ implements EntityInfo<BatteryDetailBean> {

    /**
     * Assigned in the static block once every Property field below exists; its length is 50,
     * positions 0 to 49.
     */
    public static final Property<BatteryDetailBean>[] __ALL_PROPERTIES;
    public static final Property<BatteryDetailBean> __ID_PROPERTY;
    public static final String __DB_NAME = "BatteryDetailBean";
    public static final String __ENTITY_NAME = "BatteryDetailBean";
    /**
     * Entity id 2 sets this entity apart from BaoCuoBean, which uses 1, in the same store model.
     */
    public static final int __ENTITY_ID = 2;
    public static final Class<BatteryDetailBean> __ENTITY_CLASS = BatteryDetailBean.class;
    public static final CursorFactory<BatteryDetailBean> __CURSOR_FACTORY = new BatteryDetailBeanCursor.CursorFactory();
    public static final BatteryDetailBean_.IdGetter __ID_GETTER = new BatteryDetailBean_.IdGetter();
    /**
     * Must precede the Property fields: each Property constructor receives __INSTANCE, and a later
     * declaration would hand them null.
     */
    public static final BatteryDetailBean_ __INSTANCE = new BatteryDetailBean_();
    /**
     * Most properties, including voltages, currents and temperatures, are declared as String, so
     * queries compare their values as text rather than as numbers.
     */
    public static final Property<BatteryDetailBean> data = new Property<>(__INSTANCE, 0, 1, String.class, "data");
    public static final Property<BatteryDetailBean> instDate = new Property<>(__INSTANCE, 1, 2, String.class, "instDate");
    public static final Property<BatteryDetailBean> mac = new Property<>(__INSTANCE, 2, 3, String.class, "mac");
    public static final Property<BatteryDetailBean> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");
    /**
     * The id property sits at position 4, not 0; the trailing true flags it as the id, and
     * __ID_PROPERTY takes it by reference, not by position.
     */
    public static final Property<BatteryDetailBean> id = new Property<>(__INSTANCE, 4, 5, long.class, "id", true, "id");
    public static final Property<BatteryDetailBean> totalVoltage = new Property<>(__INSTANCE, 5, 6, String.class, "totalVoltage");
    /**
     * Position 6 carries model id 45, so the model id gives no clue to where a property sits in
     * the array.
     */
    public static final Property<BatteryDetailBean> totalVoltage3 = new Property<>(__INSTANCE, 6, 45, String.class, "totalVoltage3");
    public static final Property<BatteryDetailBean> current = new Property<>(__INSTANCE, 7, 7, String.class, "current");
    public static final Property<BatteryDetailBean> residualCapacity = new Property<>(__INSTANCE, 8, 8, String.class, "residualCapacity");
    public static final Property<BatteryDetailBean> standarCapacity = new Property<>(__INSTANCE, 9, 9, String.class, "standarCapacity");
    public static final Property<BatteryDetailBean> cycles = new Property<>(__INSTANCE, 10, 10, String.class, "cycles");
    public static final Property<BatteryDetailBean> dateOfProduction = new Property<>(__INSTANCE, 11, 11, String.class, "dateOfProduction");
    public static final Property<BatteryDetailBean> equilibrium = new Property<>(__INSTANCE, 12, 12, String.class, "equilibrium");
    public static final Property<BatteryDetailBean> equilibriumHigh = new Property<>(__INSTANCE, 13, 13, String.class, "equilibriumHigh");
    public static final Property<BatteryDetailBean> ProtectionOfState = new Property<>(__INSTANCE, 14, 14, String.class, "ProtectionOfState");
    /**
     * Declared right after ProtectionOfState but with model id 29, while the next property,
     * SoftwareVersion, has 15.
     */
    public static final Property<BatteryDetailBean> state = new Property<>(__INSTANCE, 15, 29, String.class, "state");
    public static final Property<BatteryDetailBean> SoftwareVersion = new Property<>(__INSTANCE, 16, 15, String.class, "SoftwareVersion");
    public static final Property<BatteryDetailBean> residualCapacityPercentage = new Property<>(__INSTANCE, 17, 16, String.class, "residualCapacityPercentage");
    public static final Property<BatteryDetailBean> controlState = new Property<>(__INSTANCE, 18, 17, String.class, "controlState");
    /**
     * isCharge, isDisCharge and weakCurrent are the only boolean properties here; every other
     * non-id property is a String.
     */
    public static final Property<BatteryDetailBean> isCharge = new Property<>(__INSTANCE, 19, 18, boolean.class, "isCharge");
    public static final Property<BatteryDetailBean> isDisCharge = new Property<>(__INSTANCE, 20, 19, boolean.class, "isDisCharge");
    /**
     * Model id 41 at position 21; a new property needs a model id that no existing property uses.
     */
    public static final Property<BatteryDetailBean> weakCurrent = new Property<>(__INSTANCE, 21, 41, boolean.class, "weakCurrent");
    public static final Property<BatteryDetailBean> batteryNumber = new Property<>(__INSTANCE, 22, 20, String.class, "batteryNumber");
    public static final Property<BatteryDetailBean> numberNTC = new Property<>(__INSTANCE, 23, 21, String.class, "numberNTC");
    public static final Property<BatteryDetailBean> temperature = new Property<>(__INSTANCE, 24, 22, String.class, "temperature");
    /**
     * temperatureMOS and temperaturePower use model ids 44 and 46, the same range as
     * totalVoltage3.
     */
    public static final Property<BatteryDetailBean> temperatureMOS = new Property<>(__INSTANCE, 25, 44, String.class, "temperatureMOS");
    public static final Property<BatteryDetailBean> temperaturePower = new Property<>(__INSTANCE, 26, 46, String.class, "temperaturePower");
    public static final Property<BatteryDetailBean> temperatureMax = new Property<>(__INSTANCE, 27, 26, String.class, "temperatureMax");
    public static final Property<BatteryDetailBean> temperatureMin = new Property<>(__INSTANCE, 28, 27, String.class, "temperatureMin");
    /**
     * maxVoltage and minVoltage keep model ids 24 and 25. The index and average properties that
     * follow use 50 to 52.
     */
    public static final Property<BatteryDetailBean> maxVoltage = new Property<>(__INSTANCE, 29, 24, String.class, "maxVoltage");
    public static final Property<BatteryDetailBean> minVoltage = new Property<>(__INSTANCE, 30, 25, String.class, "minVoltage");
    /**
     * minVoltageIndex is held as a String like the other voltage fields, so it is compared as text
     * in queries too.
     */
    public static final Property<BatteryDetailBean> minVoltageIndex = new Property<>(__INSTANCE, 31, 50, String.class, "minVoltageIndex");
    public static final Property<BatteryDetailBean> maxVoltageIndex = new Property<>(__INSTANCE, 32, 51, String.class, "maxVoltageIndex");
    public static final Property<BatteryDetailBean> averageVoltage = new Property<>(__INSTANCE, 33, 52, String.class, "averageVoltage");
    /**
     * The model ids here do not form a complete run: no property in this class uses 23 or 33, and
     * the highest used is 52.
     */
    public static final Property<BatteryDetailBean> hsoc = new Property<>(__INSTANCE, 34, 28, String.class, "hsoc");
    public static final Property<BatteryDetailBean> serialNumber = new Property<>(__INSTANCE, 35, 30, String.class, "serialNumber");
    public static final Property<BatteryDetailBean> SOH = new Property<>(__INSTANCE, 36, 31, String.class, "SOH");
    public static final Property<BatteryDetailBean> workState = new Property<>(__INSTANCE, 37, 32, String.class, "workState");
    public static final Property<BatteryDetailBean> bootVersion = new Property<>(__INSTANCE, 38, 40, String.class, "bootVersion");
    public static final Property<BatteryDetailBean> updateName = new Property<>(__INSTANCE, 39, 43, String.class, "updateName");
    public static final Property<BatteryDetailBean> fullCapacity = new Property<>(__INSTANCE, 40, 34, String.class, "fullCapacity");
    public static final Property<BatteryDetailBean> dischargeTime = new Property<>(__INSTANCE, 41, 35, String.class, "dischargeTime");
    public static final Property<BatteryDetailBean> chargeTime = new Property<>(__INSTANCE, 42, 36, String.class, "chargeTime");
    public static final Property<BatteryDetailBean> chargeIntervalNow = new Property<>(__INSTANCE, 43, 37, String.class, "chargeIntervalNow");
    public static final Property<BatteryDetailBean> chargeIntervalMore = new Property<>(__INSTANCE, 44, 38, String.class, "chargeIntervalMore");
    public static final Property<BatteryDetailBean> hardwareVersion = new Property<>(__INSTANCE, 45, 39, String.class, "hardwareVersion");
    /**
     * SamplingCorrection sits at position 46 with model id 49.
     */
    public static final Property<BatteryDetailBean> SamplingCorrection = new Property<>(__INSTANCE, 46, 49, String.class, "SamplingCorrection");
    public static final Property<BatteryDetailBean> errTimes = new Property<>(__INSTANCE, 47, 42, String.class, "errTimes");
    /**
     * Stored as a plain String property like every other text field here.
     */
    public static final Property<BatteryDetailBean> password = new Property<>(__INSTANCE, 48, 47, String.class, "password");
    /**
     * The last position, 49; any property added after it must take position 50 and appear at the
     * end of the array in the static block.
     */
    public static final Property<BatteryDetailBean> batteryModel = new Property<>(__INSTANCE, 49, 48, String.class, "batteryModel");

    static {
        // The order here must equal each Property's first constructor argument, because the array
        // is read by position.
        __ALL_PROPERTIES = new Property[]{
                data,
                instDate,
                mac,
                name,
                id,
                totalVoltage,
                totalVoltage3,
                current,
                residualCapacity,
                standarCapacity,
                cycles,
                dateOfProduction,
                equilibrium,
                equilibriumHigh,
                ProtectionOfState,
                state,
                SoftwareVersion,
                residualCapacityPercentage,
                controlState,
                isCharge,
                isDisCharge,
                weakCurrent,
                batteryNumber,
                numberNTC,
                temperature,
                temperatureMOS,
                temperaturePower,
                temperatureMax,
                temperatureMin,
                maxVoltage,
                minVoltage,
                minVoltageIndex,
                maxVoltageIndex,
                averageVoltage,
                hsoc,
                serialNumber,
                SOH,
                workState,
                bootVersion,
                updateName,
                fullCapacity,
                dischargeTime,
                chargeTime,
                chargeIntervalNow,
                chargeIntervalMore,
                hardwareVersion,
                SamplingCorrection,
                errTimes,
                password,
                batteryModel
        };
        // Points to the id field, which sits at position 4 in the array.
        __ID_PROPERTY = id;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<BatteryDetailBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public CursorFactory<BatteryDetailBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<BatteryDetailBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<BatteryDetailBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<BatteryDetailBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public static final class IdGetter implements io.objectbox.internal.IdGetter<BatteryDetailBean> {
        @Override
        public long getId(BatteryDetailBean object) {
            // Reads the public id field directly, with no conversion.
            return object.id;
        }
    }
}
