/*
 * Writes ChangeNameBean objects into the ObjectBox store, which builds this cursor through the
 * nested factory that ChangeNameBean_ hands out. put reads mac and name through their getters and
 * packs them into one native collect call. Each value is tagged with its property id from
 * ChangeNameBean_, and the id the store assigns is copied back onto the entity.
 */
package com.ixreno.lib_base.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ChangeNameBean 的 ObjectBox 游标（低层次数据库操作）
 */
public final class ChangeNameBeanCursor extends Cursor<ChangeNameBean> {
    public static final class ChangeNameBeanCursorFactory implements CursorFactory<ChangeNameBean> {
        @Override
        public Cursor<ChangeNameBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ChangeNameBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final ChangeNameBean_.ChangeNameBeanIdGetter ID_GETTER = ChangeNameBean_.__ID_GETTER;

    public static final int __ID_mac = ChangeNameBean_.mac.id;
    public static final int __ID_name = ChangeNameBean_.name.id;

    public ChangeNameBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChangeNameBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ChangeNameBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * 写入实体，并把分配到的 ID 写回实体。
     **/
    @Override
    public final long put(ChangeNameBean entity) {
        String mac = entity.getMac();
        // An id of 0 marks a slot as empty, so a null mac or name is not written.
        int __id1 = mac != null ? __ID_mac : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;

        // Only the first two string slots carry data; every numeric slot stays zero because the
        // entity stores nothing numeric besides its id.
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id1, mac, __id2, name, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0,
                0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // With the id set, another put of this object updates its row rather than inserting a
        // second one.
        entity.id = __assignedId;
        return __assignedId;
    }
}
