/*
 * Describes ParameterBean to ObjectBox: its table and entity name, entity id 3, and the id, name
 * and float value properties. It also says how to read an entity's id and which factory builds
 * ParameterBeanCursor. The store calls the overridden getters, while ParameterBeanCursor reads the
 * property ids from the static fields.
 */
package com.ixreno.lib_base.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox实体类信息，相当于Java类的元描述符，ObjectBox使用它与DB间传输数据
 */
public final class ParameterBean_ implements EntityInfo<ParameterBean> {
    public static final Class<ParameterBean> __ENTITY_CLASS = ParameterBean.class;  //实体类
    public static final String __DB_NAME = "ParameterBean";   //表名
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "ParameterBean";

    public static final ParameterBeanIdGetter __ID_GETTER = new ParameterBeanIdGetter();    //查询ID实现类
    /**
     * Must stay above the Property fields, which pass it to their constructors; Java will not
     * compile a read of it placed before this declaration.
     */
    public static final ParameterBean_ __INSTANCE = new ParameterBean_();   //实体信息单例

    /**
     * Takes the ordinal, then the property id that ParameterBeanCursor uses to tag values, then
     * the Java type and name. The true flag marks this as the id property.
     */
    public static final Property<ParameterBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<ParameterBean> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public static final Property<ParameterBean> value = new Property<>(__INSTANCE, 2, 3, float.class, "value");

    /**
     * Listed in ordinal order, 0 to 2.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ParameterBean>[] __ALL_PROPERTIES = new Property[]{id, name, value};

    public static final Property<ParameterBean> __ID_PROPERTY = id;

    @Override
    public Property<ParameterBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ParameterBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ParameterBean> getEntityClass() {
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
    public CursorFactory<ParameterBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ParameterBean> getIdGetter() {
        return __ID_GETTER;
    }

    public final static class ParameterBeanIdGetter implements IdGetter<ParameterBean> {
        @Override
        public long getId(ParameterBean object) {
            // Reads the field directly; an object never stored still holds the default 0.
            return object.id;
        }
    }

    /**
     * Declared last, but read only through getCursorFactory, after static setup has finished.
     */
    public static final CursorFactory<ParameterBean> __CURSOR_FACTORY = new ParameterBeanCursor.ParameterBeanCursorFactory();
}
