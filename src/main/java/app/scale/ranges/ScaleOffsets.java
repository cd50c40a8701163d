package app.scale.ranges;

/**
 * Shared scale offsets and display scale factor.
 */
public class ScaleOffsets {
    public static int baseOffset = 0;
    public static int extraOffset = 0;
    /**
     * Divisor for updateList; keep it non-zero.
     */
    public static double scaleFactor = 1;

    /**
     * Sum of both offsets; int addition wraps on overflow.
     */
    public static int totalOffset() {
        return baseOffset + extraOffset;
    }
}
