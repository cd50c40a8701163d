/*
 * Describes the BaoCuoBean entity to ObjectBox: its names, entity id, cursor factory, id getter
 * and one Property per stored field. Each Property gets its position in __ALL_PROPERTIES and a
 * separate model id, which BaoCuoBeanCursor reads through .id to address columns. The static
 * fields are initialised in textual order, and the static block then collects the finished
 * properties into the array.
 */
package com.ixreno.lib_base.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "BaoCuoBean".
 */
public final class BaoCuoBean_ implements EntityInfo<BaoCuoBean> {

    /**
     * Filled in the static block, after every Property field below has been created.
     */
    public static final Property<BaoCuoBean>[] __ALL_PROPERTIES;
    public static final Property<BaoCuoBean> __ID_PROPERTY;
    public static final String __DB_NAME = "BaoCuoBean";
    public static final String __ENTITY_NAME = "BaoCuoBean";
    public static final int __ENTITY_ID = 1;
    public static final Class<BaoCuoBean> __ENTITY_CLASS = BaoCuoBean.class;
    public static final CursorFactory<BaoCuoBean> __CURSOR_FACTORY = new BaoCuoBeanCursor.CursorFactory();
    public static final BaoCuoBean_.IdGetter __ID_GETTER = new BaoCuoBean_.IdGetter();
    /**
     * Must stay above the Property fields, because each Property constructor receives __INSTANCE
     * and static initialisers run in textual order; moved lower, those constructors would receive
     * null.
     */
    public static final BaoCuoBean_ __INSTANCE = new BaoCuoBean_();
    /**
     * The arguments are the position in __ALL_PROPERTIES, the model id, the Java type and the
     * name; the trailing true marks this as the id property.
     */
    public static final Property<BaoCuoBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * Position and model id can differ: mac sits at position 1 with model id 2, and bleName at
     * position 2 with model id 6. The cursor writes by model id, so that value, not the position,
     * must match the stored model.
     */
    public static final Property<BaoCuoBean> mac = new Property<>(__INSTANCE, 1, 2, String.class, "mac");
    public static final Property<BaoCuoBean> bleName = new Property<>(__INSTANCE, 2, 6, String.class, "bleName");
    public static final Property<BaoCuoBean> name = new Property<>(__INSTANCE, 3, 3, int.class, "name");
    public static final Property<BaoCuoBean> nameShort = new Property<>(__INSTANCE, 4, 4, int.class, "nameShort");
    public static final Property<BaoCuoBean> nameShortStr = new Property<>(__INSTANCE, 5, 8, String.class, "nameShortStr");
    public static final Property<BaoCuoBean> date = new Property<>(__INSTANCE, 6, 5, String.class, "date");
    public static final Property<BaoCuoBean> isErr = new Property<>(__INSTANCE, 7, 7, boolean.class, "isErr");

    static {
        // Array order must match the first constructor argument of each Property, from 0 for id to
        // 7 for isErr.
        __ALL_PROPERTIES = new Property[]{
                id,
                mac,
                bleName,
                name,
                nameShort,
                nameShortStr,
                date,
                isErr
        };
        __ID_PROPERTY = id;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<BaoCuoBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public CursorFactory<BaoCuoBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<BaoCuoBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<BaoCuoBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<BaoCuoBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    public static final class IdGetter implements io.objectbox.internal.IdGetter<BaoCuoBean> {
        @Override
        public long getId(BaoCuoBean object) {
            return object.id;
        }
    }
}
