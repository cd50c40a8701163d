package app.core;

import yep.elivate.R;

/** Colours used by the base library views. */
public final class ColorResources {
    /**
     * Same-named re-exports of the generated R colour ids.
     */
    public static final int color_text_333 = R.color.color_text_333;
    public static final int color_text_blue = R.color.color_text_blue;
    public static final int color_text_fff = R.color.color_text_fff;
}
