/*
 * Writes ParameterBean objects into the ObjectBox store, which builds this cursor through the
 * nested factory that ParameterBean_ hands out. put sends name as a string slot and value in the
 * float slot of one native collect call. Each is tagged with its property id from ParameterBean_,
 * and the returned id is stored on the entity.
 */
package com.ixreno.lib_base.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ParameterBean 的 ObjectBox 游标（低层次数据库操作）
 */
public final class ParameterBeanCursor extends Cursor<ParameterBean> {
    public static final class ParameterBeanCursorFactory implements CursorFactory<ParameterBean> {
        @Override
        public Cursor<ParameterBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ParameterBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final ParameterBean_.ParameterBeanIdGetter ID_GETTER = ParameterBean_.__ID_GETTER;

    public static final int __ID_name = ParameterBean_.name.id;
    public static final int __ID_value = ParameterBean_.value.id;

    public ParameterBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ParameterBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ParameterBean entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * 写入实体，并把分配到的 ID 写回实体。
     **/
    @Override
    public final long put(ParameterBean entity) {
        String name = entity.getName();
        // An id of 0 marks a slot as empty, so a null name is left out. The float value is always
        // tagged.
        int __id1 = name != null ? __ID_name : 0;

        // value sits in the float slot near the end, not among the int slots, so it is stored as a
        // float.
        long __assignedId = collect313311(cursor, entity.id, 3,
                __id1, name, 0, null, 0, null, 0, null, 0, 0L, 0, 0L, 0, 0L, 0,
                0, 0, 0, 0, 0, __ID_value, entity.getValue(), 0, 0.0);
        // With the id written back, a later put of this object updates its row rather than adding
        // one.
        entity.id = __assignedId;
        return __assignedId;
    }
}
