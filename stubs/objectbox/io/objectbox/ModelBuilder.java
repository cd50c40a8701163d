// Stand-in for ObjectBox (io.objectbox) on aarch64: writes the entity model (names, ids, types, flags) as text lines and checks entities against it.
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class ModelBuilder {
    // One line "E name id flags" per entity, followed by a line "P name type id flags" per property.
    private final StringBuilder model = new StringBuilder();
    private int lastEntityId;
    private int maxEntityId;

    public ModelBuilder() {
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        // The uid is dropped here; ObjectBox writes each id with its uid into the model.
        lastEntityId = id;
        return this;
    }

    public byte[] build() {
        if (maxEntityId > lastEntityId) {
            throw new IllegalStateException("Entity id " + maxEntityId + " is above the last entity id " + lastEntityId);
        }
        // Text lines here; ObjectBox's builder returns a binary FlatBuffers model.
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Throws unless the entity, each of its properties' ids and types, and its id flag are in the model. */
    static void check(byte[] model, EntityInfo<?> info) {
        String entity = null;
        String[] entityLine = null;
        Map<String, String[]> properties = new HashMap<>();
        for (String line : new String(model, StandardCharsets.UTF_8).split("\n")) {
            String[] f = line.split(" ");
            if (f[0].equals("E")) {
                entity = f[1];
                if (entity.equals(info.getDbName())) entityLine = f;
            } else if (info.getDbName().equals(entity)) {
                properties.put(f[1], f);
            }
        }
        if (entityLine == null || Integer.parseInt(entityLine[2]) != info.getEntityId()) {
            throw new IllegalStateException("Entity " + info.getDbName() + " (id " + info.getEntityId() + ") is not in the model");
        }
        for (Property<?> p : info.getAllProperties()) {
            String[] f = properties.get(p.dbName);
            if (f == null || Integer.parseInt(f[3]) != p.id || Integer.parseInt(f[2]) != typeOf(p.type)
                    || ((Integer.parseInt(f[4]) & PropertyFlags.ID) != 0) != p.isId) {
                throw new IllegalStateException("Property " + info.getDbName() + "." + p.dbName + " does not match the model");
            }
        }
    }

    private static int typeOf(Class<?> type) {
        if (type == boolean.class) return PropertyType.Bool;
        if (type == int.class) return PropertyType.Int;
        if (type == long.class) return PropertyType.Long;
        if (type == float.class) return PropertyType.Float;
        if (type == String.class) return PropertyType.String;
        // Any other Java type gives -1, so a double or byte[] property fails check, though
        // ObjectBox stores both.
        return -1;
    }

    public class EntityBuilder {
        private final String name;
        private final StringBuilder properties = new StringBuilder();
        private PropertyBuilder property;
        private int id;
        private int flags;
        private int lastPropertyId;
        private int maxPropertyId;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            lastPropertyId = id;
            return this;
        }

        public EntityBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            finishProperty();
            property = new PropertyBuilder(name, type);
            return property;
        }

        private void finishProperty() {
            if (property == null) return;
            properties.append("P ").append(property.name).append(' ').append(property.type).append(' ')
                    .append(property.id).append(' ').append(property.flags).append('\n');
            maxPropertyId = Math.max(maxPropertyId, property.id);
            property = null;
        }

        public ModelBuilder entityDone() {
            finishProperty();
            if (maxPropertyId > lastPropertyId) {
                throw new IllegalStateException(name + ": property id " + maxPropertyId + " is above the last property id " + lastPropertyId);
            }
            model.append("E ").append(name).append(' ').append(id).append(' ').append(flags).append('\n').append(properties);
            maxEntityId = Math.max(maxEntityId, id);
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        private final String name;
        private final int type;
        private int id;
        private int flags;

        PropertyBuilder(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public PropertyBuilder id(int id, long uid) {
            // As with entity ids, the uid is not kept here.
            this.id = id;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }
    }
}
