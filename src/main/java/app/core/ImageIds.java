package app.core;

import yep.elivate.R;

/** Bitmaps of SwitchView (decoded, so raster images). */
public final class ImageIds {
    /**
     * Same-named re-exports of the generated R drawable ids.
     */
    public static final int img_off = R.drawable.img_off;
    public static final int img_on = R.drawable.img_on;
}
