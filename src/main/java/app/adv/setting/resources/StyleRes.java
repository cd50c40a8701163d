package app.adv.setting.resources;

import yep.elivate.R;

/** Dialog theme and window animation style. */
public final class StyleRes {
    /**
     * Same-named copies of the generated R style ids. Values follow R.
     */
    public static final int AnimBottom = R.style.AnimBottom;
    public static final int dialogStyle = R.style.dialogStyle;
}
