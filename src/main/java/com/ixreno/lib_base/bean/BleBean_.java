/*
 * Describes BleBean to ObjectBox: its table and entity name, entity id 5, and the id, name, mac
 * and rssi properties. It also says how to read an entity's id and which factory builds
 * BleBeanCursor. The store calls the overridden getters, while BleBeanCursor reads the property
 * ids straight from the static fields.
 */
package com.ixreno.lib_base.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox实体类信息，相当于Java类的元描述符，ObjectBox使用它与DB间传输数据
 */
public final class BleBean_ implements EntityInfo<BleBean> {
    public static final Class<BleBean> __ENTITY_CLASS = BleBean.class;  //实体类
    public static final String __DB_NAME = "BleBean";   //表名
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "BleBean";

    public static final BleBeanIdGetter __ID_GETTER = new BleBeanIdGetter();    //查询ID实现类
    /**
     * Must stay above the Property fields, which pass it to their constructors; Java will not
     * compile a read of it placed before this declaration.
     */
    public static final BleBean_ __INSTANCE = new BleBean_();   //实体信息单例

    /**
     * Takes the ordinal, then the property id that BleBeanCursor uses to tag values, then the Java
     * type and name. The true flag marks this as the id property.
     */
    public static final Property<BleBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<BleBean> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public static final Property<BleBean> mac = new Property<>(__INSTANCE, 2, 3, String.class, "mac");

    public static final Property<BleBean> rssi = new Property<>(__INSTANCE, 3, 4, int.class, "rssi");

    /**
     * Listed in ordinal order, 0 to 3, matching the fields above.
     */
    @SuppressWarnings("unchecked")
    public static final Property<BleBean>[] __ALL_PROPERTIES = new Property[]{id, name, mac, rssi};

    public static final Property<BleBean> __ID_PROPERTY = id;

    @Override
    public Property<BleBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BleBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<BleBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<BleBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<BleBean> getIdGetter() {
        return __ID_GETTER;
    }

    public final static class BleBeanIdGetter implements IdGetter<BleBean> {
        @Override
        public long getId(BleBean object) {
            // Reads the field directly; an object never stored still holds the default 0.
            return object.id;
        }
    }

    /**
     * Declared last, but read only through getCursorFactory, after the class has finished its
     * static setup.
     */
    public static final CursorFactory<BleBean> __CURSOR_FACTORY = new BleBeanCursor.BleBeanCursorFactory();
}
