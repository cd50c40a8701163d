// Stand-in for ObjectBox (io.objectbox) on aarch64: takes the model and the entities and builds an in-memory store.
package io.objectbox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    private final byte[] model;
    private final List<EntityInfo<?>> entities = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    /** The store is kept in memory, so it needs neither the app's files directory nor a directory. */
    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public BoxStoreBuilder directory(File directory) {
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    public BoxStore build() {
        for (EntityInfo<?> info : entities) ModelBuilder.check(model, info);
        return new BoxStore(entities);
    }
}
