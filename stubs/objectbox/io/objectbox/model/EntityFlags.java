// Stand-in for ObjectBox (io.objectbox) on aarch64: the model's entity flags.
package io.objectbox.model;

public final class EntityFlags {
    public static final int USE_NO_ARG_CONSTRUCTOR = 1;

    private EntityFlags() {
    }
}
