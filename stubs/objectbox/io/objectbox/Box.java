// Stand-in for ObjectBox (io.objectbox) on aarch64: one entity's rows in memory; put goes through the entity's generated Cursor, reads rebuild entities from the stored values.
package io.objectbox;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    // id -> stored values by property id, in id order
    private final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    /** Inserts the entity (id 0) or replaces the row of its id; returns the id, which the cursor sets on the entity. */
    public long put(T entity) {
        Cursor<T> cursor = info.getCursorFactory().createCursor(new Transaction(), Cursor.newHandle(), store);
        try {
            return cursor.put(entity);
        } finally {
            cursor.release();
        }
    }

    /** Called by the cursor when an entity's values are complete. */
    synchronized long store(long id, Map<Integer, Object> values) {
        if (id == 0) id = ++lastId;
        else lastId = Math.max(lastId, id);
        rows.put(id, values);
        return id;
    }

    public synchronized T get(long id) {
        Map<Integer, Object> values = rows.get(id);
        return values == null ? null : read(id, values);
    }

    public synchronized List<T> getAll() {
        List<T> list = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> row : rows.entrySet()) list.add(read(row.getKey(), row.getValue()));
        return list;
    }

    /** A new entity from its no-arg constructor, each stored property set on the field of its name. */
    private T read(long id, Map<Integer, Object> values) {
        Class<T> type = info.getEntityClass();
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Property<T> p : info.getAllProperties()) {
                Object value = p.isId ? id : values.get(p.id);
                if (value == null) continue;
                if (p.type == boolean.class) value = ((Number) value).longValue() != 0;
                else if (p.type == int.class) value = ((Number) value).intValue();
                Field field = type.getDeclaredField(p.name);
                field.setAccessible(true);
                field.set(entity, value);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + info.getEntityName() + " " + id, e);
        }
    }
}
