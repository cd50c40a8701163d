// Stand-in for ObjectBox (io.objectbox) on aarch64: the model's property flags.
package io.objectbox.model;

public final class PropertyFlags {
    public static final int ID = 1;

    private PropertyFlags() {
    }
}
