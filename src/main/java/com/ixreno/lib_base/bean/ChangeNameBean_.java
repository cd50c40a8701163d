/*
 * Describes ChangeNameBean to ObjectBox: its table and entity name, entity id 4, and the id, mac
 * and name properties. It also says how to read an entity's id and which factory builds
 * ChangeNameBeanCursor. The store calls the overridden getters, while ChangeNameBeanCursor reads
 * the property ids from the static fields.
 */
package com.ixreno.lib_base.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox实体类信息，相当于Java类的元描述符，ObjectBox使用它与DB间传输数据
 */
public final class ChangeNameBean_ implements EntityInfo<ChangeNameBean> {
    public static final Class<ChangeNameBean> __ENTITY_CLASS = ChangeNameBean.class;  //实体类
    public static final String __DB_NAME = "ChangeNameBean";   //表名
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "ChangeNameBean";

    public static final ChangeNameBeanIdGetter __ID_GETTER = new ChangeNameBeanIdGetter();    //查询ID实现类
    /**
     * Must stay above the Property fields, which pass it to their constructors; Java will not
     * compile a read of it placed before this declaration.
     */
    public static final ChangeNameBean_ __INSTANCE = new ChangeNameBean_();   //实体信息单例

    /**
     * Takes the ordinal, then the property id that ChangeNameBeanCursor uses to tag values, then
     * the Java type and name. The true flag marks this as the id property.
     */
    public static final Property<ChangeNameBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<ChangeNameBean> mac = new Property<>(__INSTANCE, 1, 2, String.class, "mac");

    public static final Property<ChangeNameBean> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    /**
     * Listed in ordinal order, 0 to 2.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ChangeNameBean>[] __ALL_PROPERTIES = new Property[]{id, mac, name};

    public static final Property<ChangeNameBean> __ID_PROPERTY = id;

    @Override
    public Property<ChangeNameBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ChangeNameBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ChangeNameBean> getEntityClass() {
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
    public CursorFactory<ChangeNameBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ChangeNameBean> getIdGetter() {
        return __ID_GETTER;
    }

    public final static class ChangeNameBeanIdGetter implements IdGetter<ChangeNameBean> {
        @Override
        public long getId(ChangeNameBean object) {
            // Reads the field directly; an object never stored still holds the default 0.
            return object.id;
        }
    }

    /**
     * Declared last, but read only through getCursorFactory, after static setup has finished.
     */
    public static final CursorFactory<ChangeNameBean> __CURSOR_FACTORY = new ChangeNameBeanCursor.ChangeNameBeanCursorFactory();
}
