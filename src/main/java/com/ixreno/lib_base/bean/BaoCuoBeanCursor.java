/*
 * Writes BaoCuoBean entities through ObjectBox's native cursor. put sends the four String
 * properties in a first collect call, then the id and the scalar properties in a second call that
 * completes the object. It writes the id that the store returns back into the entity. Property ids
 * come from BaoCuoBean_, and the nested CursorFactory is how BaoCuoBean_ supplies cursors of this
 * type.
 */
package com.ixreno.lib_base.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class BaoCuoBeanCursor extends Cursor<BaoCuoBean> {
    /**
     * Reads the entity's public id field directly, so getId has no per-call setup.
     */
    private static final BaoCuoBean_.IdGetter ID_GETTER = BaoCuoBean_.__ID_GETTER;

    public static final int __ID_mac = BaoCuoBean_.mac.id;
    public static final int __ID_bleName = BaoCuoBean_.bleName.id;
    public static final int __ID_name = BaoCuoBean_.name.id;
    public static final int __ID_nameShort = BaoCuoBean_.nameShort.id;
    public static final int __ID_nameShortStr = BaoCuoBean_.nameShortStr.id;
    public static final int __ID_date = BaoCuoBean_.date.id;
    public static final int __ID_isErr = BaoCuoBean_.isErr.id;

    public BaoCuoBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BaoCuoBean_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BaoCuoBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(BaoCuoBean entity) {
        // A property id of 0 makes the collect call skip that slot, so a null String is left out
        // of the write instead of being stored as a value.
        int __id10 = entity.getMac() != null ? __ID_mac : 0;
        int __id7 = entity.getBleName() != null ? __ID_bleName : 0;
        int __id8 = entity.getNameShortStr() != null ? __ID_nameShortStr : 0;
        int __id9 = entity.getDate() != null ? __ID_date : 0;

        // String properties go first; the scalar call completes the put and returns the id.
        collect400000(cursor, 0, 1,
                __id10, __id10 != 0 ? entity.getMac() : null,
                __id7, __id7 != 0 ? entity.getBleName() : null,
                __id8, __id8 != 0 ? entity.getNameShortStr() : null,
                __id9, __id9 != 0 ? entity.getDate() : null
        );

        // Flag 2 completes the put begun by the flag-1 call above, so the two calls must stay in
        // this order. isErr is stored as 1 or 0, and the trailing 0, 0 pair fills the unused
        // fourth slot.
        long __insertedId0 = collect004000(cursor, entity.id, 2,
                __ID_name, entity.getName(),
                __ID_nameShort, entity.getNameShort(),
                __ID_isErr, entity.isErr() ? 1 : 0,
                0, 0
        );
        // Storing the returned id in the entity makes a later put of the same object reuse that
        // id.
        entity.id = __insertedId0;

        return __insertedId0;
    }

    /**
     * Creates cursors for {@link BaoCuoBean}.
     */
    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<BaoCuoBean> {
        @Override
        public Cursor<BaoCuoBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BaoCuoBeanCursor(tx, cursor, boxStore);
        }
    }
}
