/*
 * Writes BleBean objects into the ObjectBox store, which builds this cursor through the nested
 * factory that BleBean_ hands out. put packs the properties into one native collect call, tags
 * each with its property id from BleBean_, then writes the assigned id back.
 */
package com.ixreno.lib_base.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * BleBean 的 ObjectBox 游标（低层次数据库操作）
 */
public final class BleBeanCursor extends Cursor<BleBean> {
    public static final class BleBeanCursorFactory implements CursorFactory<BleBean> {
        @Override
        public Cursor<BleBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BleBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final BleBean_.BleBeanIdGetter ID_GETTER = BleBean_.__ID_GETTER;

    public static final int __ID_name = BleBean_.name.id;
    public static final int __ID_mac = BleBean_.mac.id;
    public static final int __ID_rssi = BleBean_.rssi.id;

    public BleBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BleBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BleBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * 写入实体，并把分配到的 ID 写回实体。
     **/
    @Override
    public final long put(BleBean entity) {
        String name = entity.getName();
        // An id of 0 marks a slot as empty, so a null name or mac is left out of the write.
        int __id1 = name != null ? __ID_name : 0;
        String mac = entity.getMac();
        int __id2 = mac != null ? __ID_mac : 0;

        // Name and mac fill the first two string slots and rssi an int slot; every other slot is
        // unused. The name comes from getName, which goes through DeviceNameLookup rather than
        // returning the field as it is.
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id1, name, __id2, mac,
                0, null, 0, null, __ID_rssi, entity.getRssi(), 0,
                0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Writing the id back lets a later put of the same object update its row instead of adding
        // a new one.
        entity.id = __assignedId;
        return __assignedId;
    }
}
