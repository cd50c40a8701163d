/*
 * Copies four R.layout ids into static fields. act_advanced_set equals the one in
 * app.core.LayoutRes.
 */
package app.resources;

import yep.elivate.R;

/** Layouts of the settings screens. */
public final class LayoutRes {
    public static final int act_advanced_set = R.layout.act_advanced_set;
    public static final int fm_calibration = R.layout.fm_calibration;
    public static final int fm_set_right = R.layout.fm_set_right;
    public static final int view_pro_dialog = R.layout.view_pro_dialog;
}
