package app.res;

import yep.elivate.R;

/** Styleables read by index (attribute names sort in index order). */
public final class Styleable {
    /**
     * Reading is by position, so renaming an attribute can reorder the indexes and shift what each
     * position reads.
     */
    public static final int[] AboutItemView = R.styleable.AboutItemView;
    public static final int[] DetailCenterItemView = R.styleable.DetailCenterItemView;
}
