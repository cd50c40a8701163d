package app.adv.setting.resources;

import yep.elivate.R;

/** Bitmaps of the FCC switch (decoded, so raster images). */
public final class DrawableRes {
    /**
     * Each constant re-exports the generated R id under the same name.
     */
    public static final int img_ble_kg_off = R.drawable.img_ble_kg_off;
    public static final int img_ble_kg_on = R.drawable.img_ble_kg_on;
}
