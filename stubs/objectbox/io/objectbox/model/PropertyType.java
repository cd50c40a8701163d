// Stand-in for ObjectBox (io.objectbox) on aarch64: the model's property type codes.
package io.objectbox.model;

public final class PropertyType {
    public static final short Bool = 1;
    public static final short Int = 5;
    public static final short Long = 6;
    public static final short Float = 7;
    public static final short String = 9;

    private PropertyType() {
    }
}
