// Stand-in for ObjectBox (io.objectbox) on aarch64: reads an entity's id.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T entity);
}
