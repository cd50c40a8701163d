/*
 * Holds 833 named int constants and nothing else. There are no methods, no instance state and no
 * code that runs, so every use is a read of a field from somewhere else. The values rise strictly
 * from 2131558400 to 2131559288 in the same order as the names sort by character code. That makes
 * every value unique, but the run has gaps wherever a step is larger than one. Each field is a
 * compile-time constant, so referencing classes copy the number into their own compiled code, and
 * an edit here reaches only callers that are rebuilt.
 */
package app.core;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance would carry no data. All access goes through the class
 * name, as in StringResourceIds.app_name, and each field can serve as a switch case label because
 * it is a constant expression and no two values are equal.
 */
public final class StringResourceIds {
    /**
     * 2131558400 is the floor of the whole table. The names with capital letters come first
     * because uppercase codes sort before lowercase ones (B is 66, a is 97). From here through
     * status_bar_notification_info_overflow the values step by exactly one: 131 names, and
     * 2131558400 + 130 = 2131558530.
     */
    public static final int BMAppUpdate = 2131558400;
    public static final int BMBreak_Network = 2131558401;
    public static final int BMDialog_InstallAPK = 2131558402;
    public static final int BMGprsCondition = 2131558403;
    public static final int BMIgnore = 2131558404;
    public static final int BMNewVersion = 2131558405;
    public static final int BMNotNow = 2131558406;
    public static final int BMTargetSize = 2131558407;
    /**
     * Toast_IsUpdating sorts after TargetSize because 'o' (111) follows 'a' (97) at the letter
     * after the T. The underscore plays no part in this comparison.
     */
    public static final int BMToast_IsUpdating = 2131558408;
    public static final int BMUpdateCheck = 2131558409;
    public static final int BMUpdateContent = 2131558410;
    public static final int BMUpdateNow = 2131558411;
    public static final int BMUpdateSize = 2131558412;
    /**
     * BMUpdateTitle at 2131558413 closes the fourteen BM-prefixed names. Among the BMUpdate names
     * the ordering word decides the position: Check, Content, Now, Size, Title.
     */
    public static final int BMUpdateTitle = 2131558413;
    /**
     * This name holds 2131558414, while str_lb_warn_manual_switch_mos further down holds
     * 2131558974. The two share a tail but are separate entries 560 apart, so swapping one
     * reference for the other changes the number a caller passes on.
     */
    public static final int R_string_str_lb_warn_manual_switch_mos = 2131558414;
    /**
     * SC_release_time sorts after R_ because S (83) follows R (82), and before every lowercase
     * name. It ends the capitalised block at 2131558415, and the next entry starts the lowercase
     * run one higher.
     */
    public static final int SC_release_time = 2131558415;
    /**
     * The abc_ block spans 27 contiguous values, from 2131558416 to 2131558442.
     */
    public static final int abc_action_bar_home_description = 2131558416;
    public static final int abc_action_bar_up_description = 2131558417;
    public static final int abc_action_menu_overflow_description = 2131558418;
    public static final int abc_action_mode_done = 2131558419;
    /**
     * abc_activity_chooser_view_see_all sorts before abc_activitychooserview_choose_application.
     * After the shared "abc_activity", '_' (95) is lower than 'c' (99).
     */
    public static final int abc_activity_chooser_view_see_all = 2131558420;
    public static final int abc_activitychooserview_choose_application = 2131558421;
    public static final int abc_capital_off = 2131558422;
    public static final int abc_capital_on = 2131558423;
    /**
     * The nine abc_menu_*_shortcut_label entries fill 2131558424 to 2131558432, ordered by their
     * middle word. abc_prepend_shortcut_label follows at 2131558433 because "pr" sorts after "me".
     */
    public static final int abc_menu_alt_shortcut_label = 2131558424;
    public static final int abc_menu_ctrl_shortcut_label = 2131558425;
    public static final int abc_menu_delete_shortcut_label = 2131558426;
    public static final int abc_menu_enter_shortcut_label = 2131558427;
    public static final int abc_menu_function_shortcut_label = 2131558428;
    public static final int abc_menu_meta_shortcut_label = 2131558429;
    public static final int abc_menu_shift_shortcut_label = 2131558430;
    public static final int abc_menu_space_shortcut_label = 2131558431;
    public static final int abc_menu_sym_shortcut_label = 2131558432;
    public static final int abc_prepend_shortcut_label = 2131558433;
    /**
     * abc_search_hint sorts before the abc_searchview_ names because '_' (95) is lower than 'v'
     * (118) after "abc_search". That places it at 2131558434, with the five searchview entries at
     * 2131558435 to 2131558439.
     */
    public static final int abc_search_hint = 2131558434;
    public static final int abc_searchview_description_clear = 2131558435;
    public static final int abc_searchview_description_query = 2131558436;
    public static final int abc_searchview_description_search = 2131558437;
    public static final int abc_searchview_description_submit = 2131558438;
    public static final int abc_searchview_description_voice = 2131558439;
    public static final int abc_shareactionprovider_share_with = 2131558440;
    public static final int abc_shareactionprovider_share_with_application = 2131558441;
    public static final int abc_toolbar_collapse_description = 2131558442;
    /**
     * app_name holds 2131558443. It falls between the abc_ and balance_ names because "ap" sorts
     * after "ab" and before "ba".
     */
    public static final int app_name = 2131558443;
    public static final int balance_start_voltage = 2131558444;
    public static final int balance_window = 2131558445;
    /**
     * The bmob_common_ block covers fourteen contiguous values, from 2131558446 to 2131558459.
     * "bm" sorts after "ba" and before "br", so it sits between balance_window and brvah_app_name.
     */
    public static final int bmob_common_action_cancel = 2131558446;
    public static final int bmob_common_action_continue = 2131558447;
    public static final int bmob_common_action_info_exist = 2131558448;
    public static final int bmob_common_action_pause = 2131558449;
    public static final int bmob_common_download_failed = 2131558450;
    public static final int bmob_common_download_finish = 2131558451;
    public static final int bmob_common_download_notification_prefix = 2131558452;
    public static final int bmob_common_info_interrupt = 2131558453;
    public static final int bmob_common_network_break_alert = 2131558454;
    public static final int bmob_common_patch_finish = 2131558455;
    public static final int bmob_common_pause_notification_prefix = 2131558456;
    public static final int bmob_common_silent_download_finish = 2131558457;
    public static final int bmob_common_start_download_notification = 2131558458;
    public static final int bmob_common_start_patch_notification = 2131558459;
    /**
     * The four brvah_ entries hold 2131558460 to 2131558463. brvah_app_name is a separate entry
     * from app_name (2131558443), so the two numbers are not interchangeable even though both
     * names end in app_name.
     */
    public static final int brvah_app_name = 2131558460;
    public static final int brvah_load_end = 2131558461;
    public static final int brvah_load_failed = 2131558462;
    public static final int brvah_loading = 2131558463;
    public static final int bule_normal = 2131558464;
    /**
     * cancel holds 2131558465. bmob_common_action_cancel (2131558446) and pickerview_cancel
     * (2131558517) are distinct values, so each name yields its own identifier.
     */
    public static final int cancel = 2131558465;
    /**
     * When one name is a prefix of another and nothing sorts between them, appending a suffix puts
     * the longer name directly after its stem. For example, cell_OV_release is 2131558466 and
     * cell_OV_release_delay is 2131558467.
     */
    public static final int cell_OV_release = 2131558466;
    public static final int cell_OV_release_delay = 2131558467;
    public static final int cell_UV_release = 2131558468;
    public static final int cell_UV_release_delay = 2131558469;
    public static final int cell_under_voltage = 2131558470;
    public static final int charge_end_vol = 2131558471;
    /**
     * The chg_ and dis_ runs have six entries each. chg_LT_release (2131558472) and dis_LT_release
     * (2131558481) differ by 9: six chg_ entries plus the three names choose_your_device,
     * cycle_count and cycle_power between the runs. A name inserted between them would change that
     * offset.
     */
    public static final int chg_LT_release = 2131558472;
    public static final int chg_LT_release_delay = 2131558473;
    public static final int chg_OT_release = 2131558474;
    public static final int chg_OT_release_delay = 2131558475;
    public static final int chg_low_temp = 2131558476;
    public static final int chg_over_temp = 2131558477;
    public static final int choose_your_device = 2131558478;
    public static final int cycle_count = 2131558479;
    public static final int cycle_power = 2131558480;
    /**
     * In each run, uppercase LT and OT sort before lowercase low and over. For example,
     * dis_LT_release is 2131558481 and dis_low_temp is 2131558485, because 'L' (76) and 'O' (79)
     * are lower than 'l' (108).
     */
    public static final int dis_LT_release = 2131558481;
    public static final int dis_LT_release_delay = 2131558482;
    public static final int dis_OT_release = 2131558483;
    public static final int dis_OT_release_delay = 2131558484;
    public static final int dis_low_temp = 2131558485;
    public static final int dis_over_temp = 2131558486;
    public static final int discharging_rate = 2131558487;
    public static final int fet_ctrl_time = 2131558488;
    public static final int full_charge_vol = 2131558489;
    /**
     * The hard_ names precede the hardware_ names because '_' (95) is lower than 'w' (119) after
     * "hard". hard_cell_over_voltage is 2131558490 and hardware_DsgOver_current is 2131558494.
     */
    public static final int hard_cell_over_voltage = 2131558490;
    public static final int hard_cell_over_voltage_delay = 2131558491;
    public static final int hard_cell_under_voltage = 2131558492;
    public static final int hard_cell_under_voltage_delay = 2131558493;
    /**
     * hardware_DsgOver_current sorts before hardware_over_current because 'D' (68) is lower than
     * 'o' (111). Each is paired with a _delay entry one higher: 2131558494/495 and 2131558496/497.
     */
    public static final int hardware_DsgOver_current = 2131558494;
    public static final int hardware_DsgOver_current_delay = 2131558495;
    public static final int hardware_over_current = 2131558496;
    public static final int hardware_over_current_delay = 2131558497;
    public static final int icon = 2131558498;
    public static final int language = 2131558499;
    public static final int menu_param_set = 2131558500;
    public static final int nominal_power = 2131558501;
    /**
     * objectbox_objectBrowserNotificationText (2131558502) precedes ...Title (2131558503) because
     * 'e' sorts before 'i' after "Notification".
     */
    public static final int objectbox_objectBrowserNotificationText = 2131558502;
    public static final int objectbox_objectBrowserNotificationTitle = 2131558503;
    /**
     * The three over_charge_current entries run bare, then _delay, then _release, at 2131558504 to
     * 2131558506 ('d' sorts before 'r'). The over_dis_current trio repeats this order at
     * 2131558507 to 2131558509.
     */
    public static final int over_charge_current = 2131558504;
    public static final int over_charge_current_delay = 2131558505;
    public static final int over_charge_current_release = 2131558506;
    public static final int over_dis_current = 2131558507;
    public static final int over_dis_current_delay = 2131558508;
    public static final int over_dis_current_release = 2131558509;
    /**
     * The seven pack_ entries fill 2131558510 to 2131558516. pack_num sits between
     * pack_UV_release_delay and pack_over_voltage because 'U' (85) is lower than 'n' (110), which
     * is lower than 'o' (111).
     */
    public static final int pack_OV_release = 2131558510;
    public static final int pack_OV_release_delay = 2131558511;
    public static final int pack_UV_release = 2131558512;
    public static final int pack_UV_release_delay = 2131558513;
    public static final int pack_num = 2131558514;
    public static final int pack_over_voltage = 2131558515;
    public static final int pack_under_voltage = 2131558516;
    /**
     * The eight pickerview_ entries are contiguous from 2131558517 to 2131558524 and ordered by
     * their word after the underscore. cancel comes first and year last.
     */
    public static final int pickerview_cancel = 2131558517;
    public static final int pickerview_day = 2131558518;
    public static final int pickerview_hours = 2131558519;
    public static final int pickerview_minutes = 2131558520;
    public static final int pickerview_month = 2131558521;
    public static final int pickerview_seconds = 2131558522;
    public static final int pickerview_submit = 2131558523;
    public static final int pickerview_year = 2131558524;
    /**
     * protection holds 2131558525 and str_protection holds 2131559071. The two are unrelated
     * entries despite the shared word.
     */
    public static final int protection = 2131558525;
    public static final int red_err = 2131558526;
    public static final int search_menu_title = 2131558527;
    /**
     * sense_resistor (2131558528) and serial_number (2131558529) are separate from
     * str_sense_resistance (2131559123) and str_serial (2131559124). Each name must be referenced
     * as it stands.
     */
    public static final int sense_resistor = 2131558528;
    public static final int serial_number = 2131558529;
    /**
     * This is the last entry of the unbroken opening run. The next value, str_about at 2131558532,
     * is two higher. Because the table can skip values, no code may compute one identifier by
     * adding an offset to another unless every step in between has been checked.
     */
    public static final int status_bar_notification_info_overflow = 2131558530;
    public static final int str_about = 2131558532;
    /**
     * str_about is 2131558532 and str_about_us is 2131558535, a step of three. No name here holds
     * 2131558533 or 2131558534.
     */
    public static final int str_about_us = 2131558535;
    public static final int str_address = 2131558536;
    public static final int str_advanced_setting = 2131558537;
    public static final int str_all_parallel = 2131558538;
    public static final int str_all_series = 2131558539;
    /**
     * The four str_amb_ entries, 2131558540 to 2131558543, go ot before ut and alarm before prot
     * within each. Because 'o' sorts before 'u' and 'a' before 'p', the pairs stay together.
     */
    public static final int str_amb_ot_alarm = 2131558540;
    public static final int str_amb_ot_prot = 2131558541;
    public static final int str_amb_ut_alarm = 2131558542;
    public static final int str_amb_ut_prot = 2131558543;
    public static final int str_ambient_temp = 2131558544;
    public static final int str_auto_connect = 2131558545;
    public static final int str_back = 2131558546;
    public static final int str_baidu_js = 2131558547;
    public static final int str_balance_enable = 2131558548;
    public static final int str_balance_switch = 2131558549;
    public static final int str_balance_turn_on_voltage = 2131558550;
    public static final int str_balancer = 2131558551;
    public static final int str_balancing = 2131558552;
    public static final int str_balancing_precision = 2131558553;
    /**
     * The str_baohu_ family has 29 entries from 2131558554 to 2131558582, sorted by character
     * rather than by number. str_baohu_0 is 2131558554, str_baohu_1 is 2131558556, and str_baohu_2
     * lands at 2131558565. A number cannot be turned into a value by adding it to a base.
     */
    public static final int str_baohu_0 = 2131558554;
    public static final int str_baohu_0_short = 2131558555;
    /**
     * str_baohu_10 to str_baohu_14 and their short forms come straight after str_baohu_1. A digit
     * after "1" sorts before '_' (95), so the seven entries for 10 to 14 fall between str_baohu_1
     * and its own short form.
     */
    public static final int str_baohu_1 = 2131558556;
    public static final int str_baohu_10 = 2131558557;
    public static final int str_baohu_10_short = 2131558558;
    public static final int str_baohu_11 = 2131558559;
    public static final int str_baohu_11_short = 2131558560;
    /**
     * str_baohu_12, _13 and _14 have no _short partner. Any table pairing long and short forms has
     * twelve pairs, numbered 0 to 11, while 12 to 14 have a long form only.
     */
    public static final int str_baohu_12 = 2131558561;
    public static final int str_baohu_13 = 2131558562;
    public static final int str_baohu_14 = 2131558563;
    /**
     * str_baohu_1_short is 2131558564, eight above str_baohu_1 (2131558556). The seven entries for
     * 10 to 14 sit between them, so 556 + 7 + 1 = 564.
     */
    public static final int str_baohu_1_short = 2131558564;
    /**
     * From 2 to 9 no two-digit number shares a leading digit, so each long form and its short form
     * are adjacent. For example, str_baohu_2 is 2131558565 and str_baohu_2_short is 2131558566.
     */
    public static final int str_baohu_2 = 2131558565;
    public static final int str_baohu_2_short = 2131558566;
    public static final int str_baohu_3 = 2131558567;
    public static final int str_baohu_3_short = 2131558568;
    public static final int str_baohu_4 = 2131558569;
    public static final int str_baohu_4_short = 2131558570;
    public static final int str_baohu_5 = 2131558571;
    public static final int str_baohu_5_short = 2131558572;
    public static final int str_baohu_6 = 2131558573;
    public static final int str_baohu_6_short = 2131558574;
    public static final int str_baohu_7 = 2131558575;
    public static final int str_baohu_7_short = 2131558576;
    public static final int str_baohu_8 = 2131558577;
    public static final int str_baohu_8_short = 2131558578;
    public static final int str_baohu_9 = 2131558579;
    public static final int str_baohu_9_short = 2131558580;
    /**
     * str_baohu_none (2131558581) and str_baohu_short_none (2131558582) put "short" before the
     * word, unlike the numbered _N_short names. A pattern built from the numbered names will not
     * match them.
     */
    public static final int str_baohu_none = 2131558581;
    public static final int str_baohu_short_none = 2131558582;
    public static final int str_base_info = 2131558583;
    public static final int str_base_settings = 2131558584;
    public static final int str_batch = 2131558585;
    /**
     * str_batteries_voltage (2131558586) and str_voltage_batteries (2131559186) are distinct
     * entries 600 apart.
     */
    public static final int str_batteries_voltage = 2131558586;
    /**
     * The eleven names from str_battery to str_battery_status run contiguously from 2131558587 to
     * 2131558597. str_battery itself comes first because a shorter name sorts before any longer
     * name that extends it.
     */
    public static final int str_battery = 2131558587;
    public static final int str_battery_care = 2131558588;
    public static final int str_battery_cell = 2131558589;
    public static final int str_battery_data = 2131558590;
    public static final int str_battery_health = 2131558591;
    public static final int str_battery_info = 2131558592;
    public static final int str_battery_information = 2131558593;
    public static final int str_battery_name = 2131558594;
    public static final int str_battery_num = 2131558595;
    public static final int str_battery_settings = 2131558596;
    public static final int str_battery_status = 2131558597;
    /**
     * str_ble_manager is 2131558609, twelve above str_battery_status at 2131558597. No name here
     * holds 2131558598 to 2131558608, so the run broken at this point cannot be indexed across.
     */
    public static final int str_ble_manager = 2131558609;
    public static final int str_bluetooth = 2131558610;
    public static final int str_bluetooth_device = 2131558611;
    public static final int str_bms_history = 2131558612;
    public static final int str_bms_model = 2131558613;
    /**
     * The 47 str_bq_ entries are contiguous from 2131558614 to 2131558660. For a shared stem the
     * _alarm name precedes the _protection name, as in str_bq_cell_overvoltage_alarm at 2131558615
     * and _protection at 2131558616.
     */
    public static final int str_bq_aee_failure = 2131558614;
    public static final int str_bq_cell_overvoltage_alarm = 2131558615;
    public static final int str_bq_cell_overvoltage_protection = 2131558616;
    public static final int str_bq_cell_undervoltage_alarm = 2131558617;
    public static final int str_bq_cell_undervoltage_protection = 2131558618;
    public static final int str_bq_change_current_alarm = 2131558619;
    public static final int str_bq_change_high_temp_alarm = 2131558620;
    public static final int str_bq_change_high_temp_protection = 2131558621;
    public static final int str_bq_change_low_temp_alarm = 2131558622;
    public static final int str_bq_change_low_temp_protection = 2131558623;
    public static final int str_bq_change_over_current = 2131558624;
    public static final int str_bq_change_over_current_protection = 2131558625;
    /**
     * The charge pair of secondary overcurrent entries, lock and protection, is 2131558626/627,
     * and the matching discharge pair is 2131558636/637. The offset of 10 only reflects the names
     * that currently sort between them.
     */
    public static final int str_bq_charge_secondary_overcurrent_lock = 2131558626;
    public static final int str_bq_charge_secondary_overcurrent_protection = 2131558627;
    public static final int str_bq_charging_tube_failure = 2131558628;
    public static final int str_bq_dischange_high_temp_alarm = 2131558629;
    public static final int str_bq_dischange_high_temp_protection = 2131558630;
    public static final int str_bq_dischange_low_temp_alarm = 2131558631;
    public static final int str_bq_dischange_low_temp_protection = 2131558632;
    public static final int str_bq_discharg_tube_failure = 2131558633;
    public static final int str_bq_discharge_current_alarm = 2131558634;
    public static final int str_bq_discharge_current_protection = 2131558635;
    public static final int str_bq_discharge_secondary_overcurrent_lock = 2131558636;
    public static final int str_bq_discharge_secondary_overcurrent_protection = 2131558637;
    public static final int str_bq_gyro_lock = 2131558638;
    public static final int str_bq_gyro_zero_not_calibrated = 2131558639;
    public static final int str_bq_gyroscope_failure = 2131558640;
    public static final int str_bq_high_voltage_protection = 2131558641;
    public static final int str_bq_low_remaining_capacity_alarm = 2131558642;
    public static final int str_bq_mos_temp_high_alarm = 2131558643;
    public static final int str_bq_mos_temp_high_protection = 2131558644;
    public static final int str_bq_mos_temp_low_alarm = 2131558645;
    public static final int str_bq_mos_temp_low_protection = 2131558646;
    public static final int str_bq_ntc_failure = 2131558647;
    public static final int str_bq_oupput_short_lock = 2131558648;
    public static final int str_bq_oupput_short_protection = 2131558649;
    public static final int str_bq_power_temp_high_protection = 2131558650;
    public static final int str_bq_reverse_connection_protection = 2131558651;
    /**
     * str_bq_short (2131558652) is a different entry from str_short_circuit (2131559128) and
     * str_sc_prot (2131559116).
     */
    public static final int str_bq_short = 2131558652;
    public static final int str_bq_single_differential_failure = 2131558653;
    public static final int str_bq_temp_protection = 2131558654;
    public static final int str_bq_total_pressure_overvoltage_alarm = 2131558655;
    public static final int str_bq_total_pressure_overvoltage_protection = 2131558656;
    public static final int str_bq_total_pressure_undervoltage_alarm = 2131558657;
    public static final int str_bq_total_pressure_undervoltage_protection = 2131558658;
    public static final int str_bq_undervoltage_protection = 2131558659;
    public static final int str_bq_zero_point_not_calibrated_alarm = 2131558660;
    public static final int str_calibration = 2131558661;
    public static final int str_can_connect = 2131558662;
    /**
     * str_capacity is 2131558664, two above str_can_connect at 2131558662. No name here holds
     * 2131558663.
     */
    public static final int str_capacity = 2131558664;
    /**
     * The names from str_cell to str_cell_voltage_balancing form 25 contiguous values, 2131558665
     * to 2131558689. str_cells follows at 2131558690 because 's' (115) sorts after '_' (95).
     */
    public static final int str_cell = 2131558665;
    public static final int str_cell_empty_voltage = 2131558666;
    public static final int str_cell_full_voltage = 2131558667;
    public static final int str_cell_high = 2131558668;
    public static final int str_cell_low = 2131558669;
    public static final int str_cell_max = 2131558670;
    public static final int str_cell_min = 2131558671;
    /**
     * After "str_cell_ov" the order is '_', then 'e', then 'p' (95, 101, 112). That places
     * ov_alarm and ov_prot at 2131558672/673, overvoltage_times at 674, and the ovp trio at 675 to
     * 677.
     */
    public static final int str_cell_ov_alarm = 2131558672;
    public static final int str_cell_ov_prot = 2131558673;
    public static final int str_cell_overvoltage_times = 2131558674;
    public static final int str_cell_ovp = 2131558675;
    public static final int str_cell_ovp_release = 2131558676;
    public static final int str_cell_ovp_release_delay = 2131558677;
    public static final int str_cell_state = 2131558678;
    public static final int str_cell_temp = 2131558679;
    public static final int str_cell_total_voltage = 2131558680;
    public static final int str_cell_unbalance = 2131558681;
    public static final int str_cell_undervoltage_times = 2131558682;
    public static final int str_cell_uv_alarm = 2131558683;
    public static final int str_cell_uv_prot = 2131558684;
    public static final int str_cell_uvp = 2131558685;
    public static final int str_cell_uvp_release = 2131558686;
    public static final int str_cell_uvp_release_delay = 2131558687;
    public static final int str_cell_voltage = 2131558688;
    public static final int str_cell_voltage_balancing = 2131558689;
    public static final int str_cells = 2131558690;
    /**
     * str_celsius (2131558691) and str_fahrenheit (2131558864) are separate entries. Nothing in
     * this class links one to the other.
     */
    public static final int str_celsius = 2131558691;
    public static final int str_change_device_name = 2131558692;
    public static final int str_change_language = 2131558693;
    public static final int str_change_pwd = 2131558694;
    public static final int str_charge = 2131558695;
    /**
     * str_charge is 2131558695 and str_charge_balance is 2131558698, a step of three. Further
     * skips follow at str_charge_end (2131558703) and str_charge_high_temperature_times
     * (2131558705).
     */
    public static final int str_charge_balance = 2131558698;
    public static final int str_charge_current = 2131558699;
    public static final int str_charge_cycles = 2131558700;
    public static final int str_charge_discharge_time = 2131558701;
    public static final int str_charge_end = 2131558703;
    public static final int str_charge_high_temperature_times = 2131558705;
    public static final int str_charge_low_temperature_times = 2131558706;
    public static final int str_charge_max_current = 2131558707;
    public static final int str_charge_ocp = 2131558708;
    public static final int str_charge_ocp_release = 2131558709;
    public static final int str_charge_ocp_release_delay = 2131558710;
    public static final int str_charge_over_current_times = 2131558711;
    public static final int str_charge_start = 2131558712;
    /**
     * str_charge_start (2131558712) and str_charge_start_ (2131558713) differ only by a trailing
     * underscore. They are adjacent but distinct, so a reference must use the exact spelling.
     */
    public static final int str_charge_start_ = 2131558713;
    public static final int str_charge_switch = 2131558714;
    public static final int str_charge_time = 2131558715;
    /**
     * The three charge_time unit names go _h_unit, _m_unit, then _unit, at 2131558716 to
     * 2131558718. 'h' and 'm' sort before 'u' after "str_charge_time_".
     */
    public static final int str_charge_time_h_unit = 2131558716;
    public static final int str_charge_time_m_unit = 2131558717;
    public static final int str_charge_time_unit = 2131558718;
    public static final int str_charging = 2131558719;
    public static final int str_charging_cycles = 2131558720;
    public static final int str_charging_otp = 2131558721;
    public static final int str_charging_otp_release = 2131558722;
    public static final int str_charging_otp_release_delay = 2131558723;
    public static final int str_charging_state = 2131558724;
    public static final int str_charging_utp = 2131558725;
    public static final int str_charging_utp_release = 2131558726;
    public static final int str_charging_utp_release_delay = 2131558727;
    public static final int str_chg_ot_alarm = 2131558728;
    public static final int str_chg_ot_prot = 2131558729;
    public static final int str_chg_ut_alarm = 2131558730;
    public static final int str_chg_ut_prot = 2131558731;
    /**
     * str_chgfet_fualt (2131558732) follows the str_chg_ entries because 'f' (102) sorts after '_'
     * (95).
     */
    public static final int str_chgfet_fualt = 2131558732;
    public static final int str_close = 2131558733;
    public static final int str_close_auto = 2131558734;
    public static final int str_close_set = 2131558735;
    public static final int str_coc_alarm = 2131558736;
    public static final int str_coc_prot = 2131558737;
    public static final int str_confirm = 2131558738;
    /**
     * Every str_connect_ name precedes str_connectable and str_connected because '_' (95) is lower
     * than 'a' and 'e'. That places str_connect through str_connect_type at 2131558739 to
     * 2131558742.
     */
    public static final int str_connect = 2131558739;
    public static final int str_connect_none = 2131558740;
    public static final int str_connect_none_1 = 2131558741;
    public static final int str_connect_type = 2131558742;
    public static final int str_connectable = 2131558743;
    public static final int str_connected = 2131558744;
    public static final int str_connecting_bluetooth = 2131558745;
    public static final int str_consumer_hotline = 2131558746;
    public static final int str_contact = 2131558747;
    public static final int str_control_panel = 2131558748;
    /**
     * str_current_50 (2131558750) precedes str_current_change (2131558751) because the digit '5'
     * (53) sorts before 'c' (99). The _50 names under residual_capacity, temperature and voltage
     * follow the same rule.
     */
    public static final int str_current = 2131558749;
    public static final int str_current_50 = 2131558750;
    public static final int str_current_change = 2131558751;
    public static final int str_customer_service = 2131558752;
    public static final int str_cycle_capacity = 2131558753;
    public static final int str_cycles = 2131558754;
    public static final int str_dashboard = 2131558755;
    public static final int str_data = 2131558756;
    public static final int str_device = 2131558757;
    /**
     * str_device_can_connect (2131558758), str_can_connect (2131558662) and str_connectable
     * (2131558743) are three independent values.
     */
    public static final int str_device_can_connect = 2131558758;
    public static final int str_device_list = 2131558759;
    public static final int str_device_moder = 2131558760;
    public static final int str_device_searching = 2131558761;
    public static final int str_devise_connect = 2131558762;
    /**
     * str_differential_voltage_equalization is 2131558764, two above str_devise_connect at
     * 2131558762.
     */
    public static final int str_differential_voltage_equalization = 2131558764;
    public static final int str_dis_connect = 2131558765;
    public static final int str_discharge = 2131558766;
    /**
     * str_discharge is 2131558766 and str_discharge_charge is 2131558769, a step of three. Two
     * more single skips follow at str_discharge_end (2131558774) and
     * str_discharge_high_temperature_times (2131558776).
     */
    public static final int str_discharge_charge = 2131558769;
    public static final int str_discharge_charge_switch = 2131558770;
    public static final int str_discharge_charging_control = 2131558771;
    public static final int str_discharge_current = 2131558772;
    public static final int str_discharge_end = 2131558774;
    public static final int str_discharge_high_temperature_times = 2131558776;
    public static final int str_discharge_low_temperature_times = 2131558777;
    public static final int str_discharge_max_current = 2131558778;
    public static final int str_discharge_ocp = 2131558779;
    public static final int str_discharge_ocp_release = 2131558780;
    public static final int str_discharge_ocp_release_delay = 2131558781;
    public static final int str_discharge_otp = 2131558782;
    public static final int str_discharge_otp_release = 2131558783;
    public static final int str_discharge_otp_release_delay = 2131558784;
    public static final int str_discharge_over_current_times = 2131558785;
    public static final int str_discharge_start = 2131558786;
    public static final int str_discharge_start_ = 2131558787;
    /**
     * The discharge_start names run bare, then trailing underscore, then _dj, _jr, _kz, at
     * 2131558786 to 2131558790. A name that extends another always sorts after it.
     */
    public static final int str_discharge_start_dj = 2131558788;
    public static final int str_discharge_start_jr = 2131558789;
    public static final int str_discharge_start_kz = 2131558790;
    public static final int str_discharge_state = 2131558791;
    public static final int str_discharge_switch = 2131558792;
    public static final int str_discharge_time = 2131558793;
    public static final int str_discharge_utp = 2131558794;
    public static final int str_discharge_utp_release = 2131558795;
    public static final int str_discharge_utp_release_delay = 2131558796;
    public static final int str_discharging = 2131558797;
    public static final int str_disconnected = 2131558798;
    public static final int str_disconnecting = 2131558799;
    public static final int str_distance = 2131558800;
    /**
     * The 45 str_dl_protect_ entries are contiguous from 2131558801 to 2131558845 but are ordered
     * by character. _1 is 2131558801, _10 is 2131558802, and _2 is 2131558813. A lookup by number
     * has to name each constant rather than add to a base.
     */
    public static final int str_dl_protect_1 = 2131558801;
    public static final int str_dl_protect_10 = 2131558802;
    public static final int str_dl_protect_11 = 2131558803;
    public static final int str_dl_protect_12 = 2131558804;
    public static final int str_dl_protect_13 = 2131558805;
    public static final int str_dl_protect_14 = 2131558806;
    public static final int str_dl_protect_15 = 2131558807;
    public static final int str_dl_protect_16 = 2131558808;
    public static final int str_dl_protect_17 = 2131558809;
    public static final int str_dl_protect_18 = 2131558810;
    public static final int str_dl_protect_19 = 2131558811;
    /**
     * str_dl_protect_1_short is 2131558812, eleven above _1. The ten entries _10 to _19 sort
     * between them because '_' is higher than every digit. Only the number 1 has a _short form in
     * this family.
     */
    public static final int str_dl_protect_1_short = 2131558812;
    public static final int str_dl_protect_2 = 2131558813;
    public static final int str_dl_protect_20 = 2131558814;
    public static final int str_dl_protect_21 = 2131558815;
    public static final int str_dl_protect_22 = 2131558816;
    public static final int str_dl_protect_23 = 2131558817;
    public static final int str_dl_protect_24 = 2131558818;
    public static final int str_dl_protect_25 = 2131558819;
    public static final int str_dl_protect_26 = 2131558820;
    public static final int str_dl_protect_27 = 2131558821;
    public static final int str_dl_protect_28 = 2131558822;
    public static final int str_dl_protect_29 = 2131558823;
    /**
     * From 2 to 4, each single-digit name is followed by its two-digit extensions. For example, _3
     * is 2131558824, _30 to _39 are 2131558825 to 2131558834, and _4 is 2131558835.
     */
    public static final int str_dl_protect_3 = 2131558824;
    public static final int str_dl_protect_30 = 2131558825;
    public static final int str_dl_protect_31 = 2131558826;
    public static final int str_dl_protect_32 = 2131558827;
    public static final int str_dl_protect_33 = 2131558828;
    public static final int str_dl_protect_34 = 2131558829;
    public static final int str_dl_protect_35 = 2131558830;
    public static final int str_dl_protect_36 = 2131558831;
    public static final int str_dl_protect_37 = 2131558832;
    public static final int str_dl_protect_38 = 2131558833;
    public static final int str_dl_protect_39 = 2131558834;
    public static final int str_dl_protect_4 = 2131558835;
    public static final int str_dl_protect_40 = 2131558836;
    public static final int str_dl_protect_41 = 2131558837;
    public static final int str_dl_protect_42 = 2131558838;
    public static final int str_dl_protect_43 = 2131558839;
    public static final int str_dl_protect_44 = 2131558840;
    /**
     * _5 to _9 are contiguous at 2131558841 to 2131558845 because no number from 45 upward exists
     * in this family. _44 at 2131558840 is the last two-digit entry.
     */
    public static final int str_dl_protect_5 = 2131558841;
    public static final int str_dl_protect_6 = 2131558842;
    public static final int str_dl_protect_7 = 2131558843;
    public static final int str_dl_protect_8 = 2131558844;
    public static final int str_dl_protect_9 = 2131558845;
    /**
     * The coc and doc alarm/prot pairs sit at 2131558736/737 and 2131558846/847. Each keeps alarm
     * before prot, but the two pairs are not at a fixed distance.
     */
    public static final int str_doc_alarm = 2131558846;
    public static final int str_doc_prot = 2131558847;
    public static final int str_dsg_ot_alarm = 2131558848;
    public static final int str_dsg_ot_prot = 2131558849;
    public static final int str_dsg_ut_alarm = 2131558850;
    public static final int str_dsg_ut_prot = 2131558851;
    public static final int str_dsgfet_fualt = 2131558852;
    public static final int str_each_battery = 2131558853;
    public static final int str_email = 2131558854;
    public static final int str_energy = 2131558855;
    public static final int str_enter_debugging = 2131558856;
    public static final int str_equalizing_voltage = 2131558857;
    public static final int str_err_information = 2131558858;
    public static final int str_err_msg = 2131558859;
    public static final int str_error = 2131558860;
    public static final int str_error_message = 2131558861;
    public static final int str_factory = 2131558862;
    public static final int str_factory_address = 2131558863;
    public static final int str_fahrenheit = 2131558864;
    public static final int str_fail = 2131558865;
    public static final int str_fault = 2131558866;
    public static final int str_finish_app = 2131558867;
    public static final int str_firmware_version = 2131558868;
    /**
     * The 43 str_fmt_protection_ entries are contiguous from 2131558869 to 2131558911, in the same
     * character order as the other numbered families. For example, _25 is the fifth value after _2
     * (2131558880 + 1 + 5 = 2131558886), not 2131558869 + 24.
     */
    public static final int str_fmt_protection_1 = 2131558869;
    public static final int str_fmt_protection_10 = 2131558870;
    public static final int str_fmt_protection_11 = 2131558871;
    public static final int str_fmt_protection_12 = 2131558872;
    public static final int str_fmt_protection_13 = 2131558873;
    public static final int str_fmt_protection_14 = 2131558874;
    public static final int str_fmt_protection_15 = 2131558875;
    public static final int str_fmt_protection_16 = 2131558876;
    public static final int str_fmt_protection_17 = 2131558877;
    public static final int str_fmt_protection_18 = 2131558878;
    public static final int str_fmt_protection_19 = 2131558879;
    public static final int str_fmt_protection_2 = 2131558880;
    public static final int str_fmt_protection_20 = 2131558881;
    public static final int str_fmt_protection_21 = 2131558882;
    public static final int str_fmt_protection_22 = 2131558883;
    public static final int str_fmt_protection_23 = 2131558884;
    public static final int str_fmt_protection_24 = 2131558885;
    public static final int str_fmt_protection_25 = 2131558886;
    public static final int str_fmt_protection_26 = 2131558887;
    public static final int str_fmt_protection_27 = 2131558888;
    public static final int str_fmt_protection_28 = 2131558889;
    public static final int str_fmt_protection_29 = 2131558890;
    public static final int str_fmt_protection_3 = 2131558891;
    public static final int str_fmt_protection_30 = 2131558892;
    public static final int str_fmt_protection_31 = 2131558893;
    public static final int str_fmt_protection_32 = 2131558894;
    public static final int str_fmt_protection_33 = 2131558895;
    public static final int str_fmt_protection_34 = 2131558896;
    public static final int str_fmt_protection_35 = 2131558897;
    public static final int str_fmt_protection_36 = 2131558898;
    public static final int str_fmt_protection_37 = 2131558899;
    public static final int str_fmt_protection_38 = 2131558900;
    public static final int str_fmt_protection_39 = 2131558901;
    /**
     * _4 is 2131558902 and is followed only by _40 to _43 (903 to 906). The next number, _5,
     * therefore lands at 2131558907, and _5 to _9 run to 2131558911.
     */
    public static final int str_fmt_protection_4 = 2131558902;
    public static final int str_fmt_protection_40 = 2131558903;
    public static final int str_fmt_protection_41 = 2131558904;
    public static final int str_fmt_protection_42 = 2131558905;
    public static final int str_fmt_protection_43 = 2131558906;
    public static final int str_fmt_protection_5 = 2131558907;
    public static final int str_fmt_protection_6 = 2131558908;
    public static final int str_fmt_protection_7 = 2131558909;
    public static final int str_fmt_protection_8 = 2131558910;
    public static final int str_fmt_protection_9 = 2131558911;
    /**
     * str_friendly_reminder is 2131558912, and its suffixes _1 to _4 are single digits. Here
     * adding the number works: _3 is 2131558912 + 3 = 2131558915.
     */
    public static final int str_friendly_reminder = 2131558912;
    public static final int str_friendly_reminder_1 = 2131558913;
    public static final int str_friendly_reminder_2 = 2131558914;
    public static final int str_friendly_reminder_3 = 2131558915;
    public static final int str_friendly_reminder_4 = 2131558916;
    public static final int str_full_capacity = 2131558917;
    public static final int str_full_chg_prot = 2131558918;
    public static final int str_full_of_time = 2131558919;
    public static final int str_function = 2131558920;
    public static final int str_function_settings = 2131558921;
    public static final int str_hardware_cell_ovp = 2131558922;
    public static final int str_hardware_cell_ovp_delay = 2131558923;
    public static final int str_hardware_cell_uvp = 2131558924;
    /**
     * This name ends in _Delay with a capital D, while its sibling str_hardware_cell_ovp_delay is
     * lowercase. Java names are case-sensitive, so a reference must match the capitalisation
     * shown.
     */
    public static final int str_hardware_cell_uvp_Delay = 2131558925;
    public static final int str_hardware_ocp = 2131558926;
    public static final int str_hardware_ocp_delay = 2131558927;
    public static final int str_hardware_scp = 2131558928;
    public static final int str_hardware_scp_delay = 2131558929;
    public static final int str_hardware_scp_release_delay = 2131558930;
    public static final int str_hardware_version = 2131558931;
    public static final int str_health = 2131558932;
    /**
     * str_high_temp_alarm is 2131558934, two above str_health at 2131558932.
     * str_last_pack_overvoltage (2131558944) is likewise two above str_last_abnormal_temp
     * (2131558942).
     */
    public static final int str_high_temp_alarm = 2131558934;
    public static final int str_history = 2131558935;
    public static final int str_home = 2131558936;
    public static final int str_info = 2131558937;
    public static final int str_information = 2131558938;
    public static final int str_is_up = 2131558939;
    public static final int str_language_name = 2131558940;
    public static final int str_last_abnormal_current = 2131558941;
    public static final int str_last_abnormal_temp = 2131558942;
    public static final int str_last_pack_overvoltage = 2131558944;
    /**
     * The 24 str_lb_set_ entries run from 2131558945 to 2131558968, and the nine str_lb_warn_
     * entries continue unbroken to 2131558977. Each _alarm name is directly followed by its
     * _alarm_recovery extension, for example 2131558946 and 2131558947.
     */
    public static final int str_lb_set_battery_num = 2131558945;
    public static final int str_lb_set_charging_high_temperature_alarm = 2131558946;
    public static final int str_lb_set_charging_high_temperature_alarm_recovery = 2131558947;
    public static final int str_lb_set_charging_low_temperature_alarm = 2131558948;
    public static final int str_lb_set_charging_low_temperature_alarm_recovery = 2131558949;
    public static final int str_lb_set_charging_overcurrent_protection_delay = 2131558950;
    public static final int str_lb_set_charging_overcurrent_protection_voltage = 2131558951;
    public static final int str_lb_set_data_length = 2131558952;
    public static final int str_lb_set_discharge_high_temperature_alarm = 2131558953;
    public static final int str_lb_set_discharge_high_temperature_alarm_recovery = 2131558954;
    public static final int str_lb_set_discharge_low_temperature_alarm = 2131558955;
    public static final int str_lb_set_discharge_low_temperature_alarm_recovery = 2131558956;
    public static final int str_lb_set_discharge_overcurrent_protection_delay = 2131558957;
    public static final int str_lb_set_discharge_overcurrent_protection_voltage = 2131558958;
    public static final int str_lb_set_equalizing_differential_opening_voltage = 2131558959;
    public static final int str_lb_set_ntc_num = 2131558960;
    public static final int str_lb_set_over_charge_recovery_voltage = 2131558961;
    public static final int str_lb_set_over_charge_voltage = 2131558962;
    public static final int str_lb_set_over_discharge_recovery_voltage = 2131558963;
    public static final int str_lb_set_over_discharge_voltage = 2131558964;
    public static final int str_lb_set_short_circuit_protection_delay = 2131558965;
    public static final int str_lb_set_short_circuit_protection_voltage = 2131558966;
    public static final int str_lb_set_single_section_differential_pressure_alarm_voltage = 2131558967;
    public static final int str_lb_set_total_capacity = 2131558968;
    public static final int str_lb_warn_charge_over = 2131558969;
    public static final int str_lb_warn_charge_temp = 2131558970;
    public static final int str_lb_warn_chip = 2131558971;
    public static final int str_lb_warn_discharge_over = 2131558972;
    public static final int str_lb_warn_discharge_temp = 2131558973;
    public static final int str_lb_warn_manual_switch_mos = 2131558974;
    public static final int str_lb_warn_over_voltage = 2131558975;
    public static final int str_lb_warn_short_circuit = 2131558976;
    public static final int str_lb_warn_under_voltage = 2131558977;
    /**
     * str_lfp_battery_care (2131558978) is distinct from str_battery_care (2131558588).
     * str_load_check follows at 2131558980, with no name holding 2131558979.
     */
    public static final int str_lfp_battery_care = 2131558978;
    public static final int str_load_check = 2131558980;
    public static final int str_look_cell_voltage = 2131558981;
    public static final int str_look_cell_voltage_detail = 2131558982;
    public static final int str_look_history = 2131558983;
    public static final int str_look_history_detail = 2131558984;
    /**
     * str_low_soc_alarm (2131558985) and str_soc_low_alarm (2131559133) use the same words in a
     * different order and hold different values.
     */
    public static final int str_low_soc_alarm = 2131558985;
    public static final int str_low_voltage_alarm = 2131558986;
    public static final int str_mailbox = 2131558987;
    public static final int str_manual = 2131558988;
    public static final int str_manual_equalization = 2131558989;
    /**
     * The max and min groups differ in size. max has seven names, including str_max_cell_voltage,
     * and min has six. str_max_cell_temp (2131558992) and str_min_cell_temp (2131559000) differ by
     * 8, yet str_max_temp (2131558994) and str_min_temp (2131559001) differ by 7.
     */
    public static final int str_max = 2131558990;
    public static final int str_max_cell = 2131558991;
    public static final int str_max_cell_temp = 2131558992;
    public static final int str_max_cell_voltage = 2131558993;
    public static final int str_max_temp = 2131558994;
    public static final int str_max_total_voltage = 2131558995;
    public static final int str_max_voltage = 2131558996;
    public static final int str_me = 2131558997;
    public static final int str_min = 2131558998;
    public static final int str_min_cell = 2131558999;
    public static final int str_min_cell_temp = 2131559000;
    public static final int str_min_temp = 2131559001;
    public static final int str_min_total_voltage = 2131559002;
    public static final int str_min_voltage = 2131559003;
    public static final int str_model = 2131559004;
    public static final int str_monitor = 2131559005;
    public static final int str_more = 2131559006;
    public static final int str_mos_ot_alarm = 2131559007;
    public static final int str_mos_ot_prot = 2131559008;
    public static final int str_mos_temp = 2131559009;
    public static final int str_my = 2131559010;
    /**
     * str_new_pwd is 2131559017, seven above str_my at 2131559010. No name here holds 2131559011
     * to 2131559016.
     */
    public static final int str_new_pwd = 2131559017;
    public static final int str_no_data = 2131559018;
    public static final int str_nominal_capacity = 2131559019;
    public static final int str_normal = 2131559020;
    public static final int str_number_of_cells = 2131559021;
    public static final int str_office = 2131559023;
    public static final int str_office_address = 2131559024;
    public static final int str_official_website = 2131559025;
    public static final int str_old_pwd = 2131559026;
    /**
     * str_open is 2131559027 and str_open_set is 2131559029, skipping one value. str_office
     * (2131559023) sits two above str_number_of_cells in the same way.
     */
    public static final int str_open = 2131559027;
    public static final int str_open_set = 2131559029;
    public static final int str_open_website = 2131559030;
    public static final int str_operation_manual = 2131559031;
    public static final int str_out_date = 2131559032;
    public static final int str_over_current = 2131559033;
    public static final int str_over_temperature = 2131559034;
    public static final int str_over_voltage = 2131559035;
    /**
     * The str_pack_ entries here run from 2131559036 to 2131559047. str_pack_upv (2131559043) sits
     * between undervoltage_times and uv_alarm because after "str_pack_u" the letters go 'n', then
     * 'p', then 'v'.
     */
    public static final int str_pack_ov_alarm = 2131559036;
    public static final int str_pack_ov_prot = 2131559037;
    public static final int str_pack_overvoltage_times = 2131559038;
    public static final int str_pack_ovp = 2131559039;
    public static final int str_pack_ovp_release = 2131559040;
    public static final int str_pack_ovp_release_delay = 2131559041;
    public static final int str_pack_undervoltage_times = 2131559042;
    public static final int str_pack_upv = 2131559043;
    public static final int str_pack_uv_alarm = 2131559044;
    public static final int str_pack_uv_prot = 2131559045;
    public static final int str_pack_uvp_release = 2131559046;
    public static final int str_pack_uvp_release_delay = 2131559047;
    public static final int str_paired_devices = 2131559048;
    public static final int str_parallel = 2131559049;
    public static final int str_parameters = 2131559050;
    public static final int str_personal = 2131559051;
    public static final int str_phone = 2131559052;
    /**
     * The three str_please_ names hold 2131559054, 2131559056 and 2131559057. The single skip
     * before the first and the one after it mean they are not evenly spaced.
     */
    public static final int str_please_name = 2131559054;
    public static final int str_please_open_gps = 2131559056;
    public static final int str_please_pwd = 2131559057;
    public static final int str_power = 2131559058;
    /**
     * The five str_premission_ names are contiguous from 2131559059 to 2131559063, ordered by the
     * word after the prefix.
     */
    public static final int str_premission_denied_close_btn_text = 2131559059;
    public static final int str_premission_denied_message = 2131559060;
    public static final int str_premission_denied_settings_btn_text = 2131559061;
    public static final int str_premission_rational_btn_text = 2131559062;
    public static final int str_premission_rational_message = 2131559063;
    public static final int str_pressure_system = 2131559064;
    public static final int str_privacy = 2131559065;
    public static final int str_production_date = 2131559066;
    public static final int str_project_times = 2131559067;
    public static final int str_protect = 2131559068;
    /**
     * str_protect_histroy (2131559069) and str_protection_history (2131559101) are separate
     * entries, and each must be referenced by its exact spelling.
     */
    public static final int str_protect_histroy = 2131559069;
    public static final int str_protect_listening = 2131559070;
    public static final int str_protection = 2131559071;
    /**
     * str_protection_fmt_1 is 2131559086, fifteen above str_protection at 2131559071. That is the
     * widest step in the table. The fifteen entries then run contiguously: _1, then _10 to _15,
     * then _2 to _9 ending at 2131559100.
     */
    public static final int str_protection_fmt_1 = 2131559086;
    public static final int str_protection_fmt_10 = 2131559087;
    public static final int str_protection_fmt_11 = 2131559088;
    public static final int str_protection_fmt_12 = 2131559089;
    public static final int str_protection_fmt_13 = 2131559090;
    public static final int str_protection_fmt_14 = 2131559091;
    public static final int str_protection_fmt_15 = 2131559092;
    /**
     * _2 is 2131559093 because the six entries _10 to _15 sort before it. From here _3 to _9 are
     * single digits and rise by one each, so _9 = 2131559093 + 7 = 2131559100.
     */
    public static final int str_protection_fmt_2 = 2131559093;
    public static final int str_protection_fmt_3 = 2131559094;
    public static final int str_protection_fmt_4 = 2131559095;
    public static final int str_protection_fmt_5 = 2131559096;
    public static final int str_protection_fmt_6 = 2131559097;
    public static final int str_protection_fmt_7 = 2131559098;
    public static final int str_protection_fmt_8 = 2131559099;
    public static final int str_protection_fmt_9 = 2131559100;
    public static final int str_protection_history = 2131559101;
    public static final int str_protection_text = 2131559102;
    public static final int str_pwd = 2131559103;
    public static final int str_pwd_err = 2131559104;
    public static final int str_pwd_set = 2131559105;
    public static final int str_rated_energy = 2131559106;
    public static final int str_real_time = 2131559107;
    public static final int str_refresh = 2131559108;
    public static final int str_remaining = 2131559109;
    public static final int str_remaining_mileage = 2131559110;
    public static final int str_rename = 2131559111;
    public static final int str_rename_success = 2131559112;
    public static final int str_reset = 2131559113;
    public static final int str_residual_capacity = 2131559114;
    public static final int str_residual_capacity_50 = 2131559115;
    public static final int str_sc_prot = 2131559116;
    /**
     * str_seach_bluetooth (2131559117) and str_search_bluetooth (2131559118) are adjacent but
     * distinct. After "sea", 'c' (99) sorts before 'r' (114).
     */
    public static final int str_seach_bluetooth = 2131559117;
    public static final int str_search_bluetooth = 2131559118;
    public static final int str_searching = 2131559119;
    /**
     * str_select_equipment is 2131559121, skipping one value after str_searching (2131559119).
     */
    public static final int str_select_equipment = 2131559121;
    public static final int str_send = 2131559122;
    public static final int str_sense_resistance = 2131559123;
    public static final int str_serial = 2131559124;
    public static final int str_series = 2131559125;
    public static final int str_set = 2131559126;
    public static final int str_setting = 2131559127;
    public static final int str_short_circuit = 2131559128;
    public static final int str_short_circuit_times = 2131559129;
    public static final int str_sign_out = 2131559130;
    public static final int str_single = 2131559131;
    public static final int str_small_cell = 2131559132;
    public static final int str_soc_low_alarm = 2131559133;
    /**
     * str_standard_capacity is 2131559135, two above str_soc_low_alarm at 2131559133. From here
     * the run is unbroken for 56 names, up to str_voltage_difference.
     */
    public static final int str_standard_capacity = 2131559135;
    public static final int str_standby = 2131559136;
    public static final int str_state = 2131559137;
    public static final int str_stats = 2131559138;
    public static final int str_status = 2131559139;
    public static final int str_success = 2131559140;
    public static final int str_switch_bluetooth = 2131559141;
    public static final int str_switch_function = 2131559142;
    public static final int str_switch_language = 2131559143;
    public static final int str_switch_set = 2131559144;
    /**
     * The eight str_t_ entries run from 2131559145 to 2131559152. str_t_max (2131559150), str_max
     * (2131558990) and str_v_max (2131559180) are three separate values.
     */
    public static final int str_t_connect = 2131559145;
    public static final int str_t_connect_ble_now = 2131559146;
    public static final int str_t_connect_dis = 2131559147;
    public static final int str_t_connect_err = 2131559148;
    public static final int str_t_delete = 2131559149;
    public static final int str_t_max = 2131559150;
    public static final int str_t_min = 2131559151;
    public static final int str_t_open_camer = 2131559152;
    public static final int str_tel = 2131559153;
    public static final int str_temp = 2131559154;
    /**
     * str_temp is 2131559154, str_temp_ is 2131559155, and str_temp_1 to _8 follow contiguously.
     * Since all eight are single digits, str_temp_n = 2131559155 + n, for example str_temp_6 =
     * 2131559161.
     */
    public static final int str_temp_ = 2131559155;
    public static final int str_temp_1 = 2131559156;
    public static final int str_temp_2 = 2131559157;
    public static final int str_temp_3 = 2131559158;
    public static final int str_temp_4 = 2131559159;
    public static final int str_temp_5 = 2131559160;
    public static final int str_temp_6 = 2131559161;
    public static final int str_temp_7 = 2131559162;
    public static final int str_temp_8 = 2131559163;
    public static final int str_temp_display = 2131559164;
    public static final int str_temp_fualt = 2131559165;
    public static final int str_temperature = 2131559166;
    public static final int str_temperature_50 = 2131559167;
    public static final int str_time = 2131559168;
    public static final int str_times = 2131559169;
    public static final int str_tips = 2131559170;
    public static final int str_tips_authorization = 2131559171;
    public static final int str_tips_msg = 2131559172;
    public static final int str_total_capacity = 2131559173;
    public static final int str_total_times = 2131559174;
    public static final int str_total_voltage = 2131559175;
    /**
     * str_turn_off_discharge (2131559176) precedes str_turn_on_discharge (2131559177) because 'f'
     * (102) sorts before 'n' (110) after "str_turn_o".
     */
    public static final int str_turn_off_discharge = 2131559176;
    public static final int str_turn_on_discharge = 2131559177;
    public static final int str_type = 2131559178;
    public static final int str_under_voltage = 2131559179;
    public static final int str_v_max = 2131559180;
    public static final int str_v_min = 2131559181;
    public static final int str_version = 2131559182;
    public static final int str_virtual_mode = 2131559183;
    public static final int str_voltage = 2131559184;
    public static final int str_voltage_50 = 2131559185;
    public static final int str_voltage_batteries = 2131559186;
    public static final int str_voltage_bms_1 = 2131559187;
    public static final int str_voltage_bms_2 = 2131559188;
    public static final int str_voltage_change = 2131559189;
    public static final int str_voltage_difference = 2131559190;
    /**
     * str_voltage_fualt is 2131559192 and str_voltage_pj is 2131559194. Each step skips one value,
     * so the voltage names are not evenly spaced.
     */
    public static final int str_voltage_fualt = 2131559192;
    public static final int str_voltage_pj = 2131559194;
    public static final int str_voltage_wks = 2131559195;
    public static final int str_xh_rl = 2131559196;
    public static final int str_xlh = 2131559197;
    /**
     * The 27 str_xy_ entries are contiguous from 2131559198 to 2131559224, in character order: _1,
     * _10 to _19, _2, _20 to _27, then _3 to _9. For example, _23 = 2131559210 + 3 = 2131559213.
     */
    public static final int str_xy_1 = 2131559198;
    public static final int str_xy_10 = 2131559199;
    public static final int str_xy_11 = 2131559200;
    public static final int str_xy_12 = 2131559201;
    public static final int str_xy_13 = 2131559202;
    public static final int str_xy_14 = 2131559203;
    public static final int str_xy_15 = 2131559204;
    public static final int str_xy_16 = 2131559205;
    public static final int str_xy_17 = 2131559206;
    public static final int str_xy_18 = 2131559207;
    public static final int str_xy_19 = 2131559208;
    public static final int str_xy_2 = 2131559209;
    public static final int str_xy_20 = 2131559210;
    public static final int str_xy_21 = 2131559211;
    public static final int str_xy_22 = 2131559212;
    public static final int str_xy_23 = 2131559213;
    public static final int str_xy_24 = 2131559214;
    public static final int str_xy_25 = 2131559215;
    public static final int str_xy_26 = 2131559216;
    public static final int str_xy_27 = 2131559217;
    /**
     * _3 is 2131559218 because no number from 30 upward exists in this family. _3 to _9 therefore
     * rise by one each and end at 2131559224.
     */
    public static final int str_xy_3 = 2131559218;
    public static final int str_xy_4 = 2131559219;
    public static final int str_xy_5 = 2131559220;
    public static final int str_xy_6 = 2131559221;
    public static final int str_xy_7 = 2131559222;
    public static final int str_xy_8 = 2131559223;
    public static final int str_xy_9 = 2131559224;
    /**
     * The 39 str_zl_warn_ entries run contiguously from 2131559225 to 2131559263. _2 is at
     * 2131559236 and _3 at 2131559247, because the ten two-digit extensions of each sort between
     * the single digits.
     */
    public static final int str_zl_warn_1 = 2131559225;
    public static final int str_zl_warn_10 = 2131559226;
    public static final int str_zl_warn_11 = 2131559227;
    public static final int str_zl_warn_12 = 2131559228;
    public static final int str_zl_warn_13 = 2131559229;
    public static final int str_zl_warn_14 = 2131559230;
    public static final int str_zl_warn_15 = 2131559231;
    public static final int str_zl_warn_16 = 2131559232;
    public static final int str_zl_warn_17 = 2131559233;
    public static final int str_zl_warn_18 = 2131559234;
    public static final int str_zl_warn_19 = 2131559235;
    public static final int str_zl_warn_2 = 2131559236;
    public static final int str_zl_warn_20 = 2131559237;
    public static final int str_zl_warn_21 = 2131559238;
    public static final int str_zl_warn_22 = 2131559239;
    public static final int str_zl_warn_23 = 2131559240;
    public static final int str_zl_warn_24 = 2131559241;
    public static final int str_zl_warn_25 = 2131559242;
    public static final int str_zl_warn_26 = 2131559243;
    public static final int str_zl_warn_27 = 2131559244;
    public static final int str_zl_warn_28 = 2131559245;
    public static final int str_zl_warn_29 = 2131559246;
    public static final int str_zl_warn_3 = 2131559247;
    public static final int str_zl_warn_30 = 2131559248;
    public static final int str_zl_warn_31 = 2131559249;
    public static final int str_zl_warn_32 = 2131559250;
    public static final int str_zl_warn_33 = 2131559251;
    public static final int str_zl_warn_34 = 2131559252;
    public static final int str_zl_warn_35 = 2131559253;
    public static final int str_zl_warn_36 = 2131559254;
    public static final int str_zl_warn_37 = 2131559255;
    public static final int str_zl_warn_38 = 2131559256;
    public static final int str_zl_warn_39 = 2131559257;
    /**
     * _4 is 2131559258 and has no two-digit extensions, since the family stops at _39. _4 to _9
     * therefore sit at consecutive values ending at 2131559263.
     */
    public static final int str_zl_warn_4 = 2131559258;
    public static final int str_zl_warn_5 = 2131559259;
    public static final int str_zl_warn_6 = 2131559260;
    public static final int str_zl_warn_7 = 2131559261;
    public static final int str_zl_warn_8 = 2131559262;
    public static final int str_zl_warn_9 = 2131559263;
    public static final int title = 2131559264;
    public static final int title_activity_main = 2131559265;
    /**
     * The four voltage_cap names step by one for each 20 in their suffix: value = 2131559266 +
     * n/20 - 1. For n = 60 this gives 2131559268. The rule holds only for these four names.
     */
    public static final int voltage_cap20 = 2131559266;
    public static final int voltage_cap40 = 2131559267;
    public static final int voltage_cap60 = 2131559268;
    public static final int voltage_cap80 = 2131559269;
    /**
     * The 18 xrefreshview_ entries run from 2131559271 to 2131559288, one above voltage_cap80 plus
     * a single skip. The footer names precede the header names because 'f' sorts before 'h'.
     */
    public static final int xrefreshview_footer_hint_click = 2131559271;
    public static final int xrefreshview_footer_hint_complete = 2131559272;
    public static final int xrefreshview_footer_hint_fail = 2131559273;
    public static final int xrefreshview_footer_hint_normal = 2131559274;
    public static final int xrefreshview_footer_hint_ready = 2131559275;
    public static final int xrefreshview_footer_hint_release = 2131559276;
    /**
     * The seven header entries hold 2131559277 to 2131559283. header_last_time comes last among
     * them because 'l' sorts after 'h' after "header_".
     */
    public static final int xrefreshview_header_hint_loaded = 2131559277;
    public static final int xrefreshview_header_hint_loaded_fail = 2131559278;
    public static final int xrefreshview_header_hint_loading = 2131559279;
    public static final int xrefreshview_header_hint_normal = 2131559280;
    public static final int xrefreshview_header_hint_ready = 2131559281;
    public static final int xrefreshview_header_hint_refreshing = 2131559282;
    public static final int xrefreshview_header_last_time = 2131559283;
    public static final int xrefreshview_never_refresh = 2131559284;
    public static final int xrefreshview_refresh_days_ago = 2131559285;
    public static final int xrefreshview_refresh_hours_ago = 2131559286;
    public static final int xrefreshview_refresh_justnow = 2131559287;
    /**
     * 2131559288 is the ceiling, 888 above the first value. The range therefore spans 889 numbers,
     * 833 names use them, and the remaining 56 values belong to no name in this class.
     */
    public static final int xrefreshview_refresh_minutes_ago = 2131559288;
}
