/*
 * Copies the settings screens' view ids from R.id into static int fields of the same names, sorted
 * by name.
 */
package app.resources;

import yep.elivate.R;

/** View ids of the settings screens. */
public final class IdRes {
    /**
     * These two also appear in app.core.IdRes, where they hold the same R.id values.
     */
    public static final int id_advanced_setting_recy = R.id.id_advanced_setting_recy;
    public static final int id_advanced_setting_title = R.id.id_advanced_setting_title;
    /**
     * id_change_but_1 to _6 and id_change_ed_1 to _6 run in parallel by number. This class only
     * copies them and does not pair them.
     */
    public static final int id_change_but_1 = R.id.id_change_but_1;
    public static final int id_change_but_2 = R.id.id_change_but_2;
    public static final int id_change_but_3 = R.id.id_change_but_3;
    public static final int id_change_but_4 = R.id.id_change_but_4;
    public static final int id_change_but_5 = R.id.id_change_but_5;
    public static final int id_change_but_6 = R.id.id_change_but_6;
    public static final int id_change_charge_group = R.id.id_change_charge_group;
    public static final int id_change_cycle_capacity = R.id.id_change_cycle_capacity;
    public static final int id_change_ed_1 = R.id.id_change_ed_1;
    public static final int id_change_ed_2 = R.id.id_change_ed_2;
    public static final int id_change_ed_3 = R.id.id_change_ed_3;
    public static final int id_change_ed_4 = R.id.id_change_ed_4;
    public static final int id_change_ed_5 = R.id.id_change_ed_5;
    public static final int id_change_ed_6 = R.id.id_change_ed_6;
    public static final int id_charge_but_release = R.id.id_charge_but_release;
    public static final int id_fcc_group = R.id.id_fcc_group;
    public static final int id_fcc_state = R.id.id_fcc_state;
    public static final int id_pro = R.id.id_pro;
    public static final int id_release_mos = R.id.id_release_mos;
    public static final int id_release_mos2 = R.id.id_release_mos2;
    public static final int id_set_right_recycler = R.id.id_set_right_recycler;
}
