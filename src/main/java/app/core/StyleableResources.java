/*
 * Copies styleable data from R.styleable. Each int[] holds the attribute ids a custom view
 * declares, and the int fields after it are positions in that array, used with the TypedArray that
 * obtainStyledAttributes returns for it. An index only has meaning with its own array, the one
 * named by the prefix before the underscore.
 */
package app.core;

import yep.elivate.R;

/** Styleables (arrays) and attribute indexes of the base library views. */
public final class StyleableResources {
    /**
     * The array field refers to the same array object as R.styleable, not a copy, so writing its
     * entries would change R.styleable as well.
     */
    public static final int[] CirclePointView = R.styleable.CirclePointView;
    public static final int CirclePointView_point_color = R.styleable.CirclePointView_point_color;
    public static final int[] DetailItemView = R.styleable.DetailItemView;
    public static final int DetailItemView_detail_item_content = R.styleable.DetailItemView_detail_item_content;
    public static final int DetailItemView_detail_item_img = R.styleable.DetailItemView_detail_item_img;
    public static final int DetailItemView_detail_item_sub_title = R.styleable.DetailItemView_detail_item_sub_title;
    public static final int DetailItemView_detail_item_title = R.styleable.DetailItemView_detail_item_title;
    /**
     * GradientTextView's two indexes, end_color and start_color, are listed by name, as everywhere
     * here, not by role.
     */
    public static final int[] GradientTextView = R.styleable.GradientTextView;
    public static final int GradientTextView_end_color = R.styleable.GradientTextView_end_color;
    public static final int GradientTextView_start_color = R.styleable.GradientTextView_start_color;
    public static final int[] HorizontalView = R.styleable.HorizontalView;
    public static final int HorizontalView_horizontal_per = R.styleable.HorizontalView_horizontal_per;
    public static final int HorizontalView_horizontal_src_1 = R.styleable.HorizontalView_horizontal_src_1;
    public static final int HorizontalView_horizontal_src_2 = R.styleable.HorizontalView_horizontal_src_2;
    public static final int[] SwitchView = R.styleable.SwitchView;
    public static final int SwitchView_switch_check = R.styleable.SwitchView_switch_check;
    /**
     * TitleView has nine indexes, the most of any array here. Each must be read from a TypedArray
     * obtained with TitleView, not with another view's array.
     */
    public static final int[] TitleView = R.styleable.TitleView;
    public static final int TitleView_title_back_img = R.styleable.TitleView_title_back_img;
    public static final int TitleView_title_background = R.styleable.TitleView_title_background;
    public static final int TitleView_title_background_drawable = R.styleable.TitleView_title_background_drawable;
    public static final int TitleView_title_show_back_img = R.styleable.TitleView_title_show_back_img;
    public static final int TitleView_title_show_bottom_line = R.styleable.TitleView_title_show_bottom_line;
    public static final int TitleView_title_text = R.styleable.TitleView_title_text;
    public static final int TitleView_title_text_color = R.styleable.TitleView_title_text_color;
    public static final int TitleView_title_text_left = R.styleable.TitleView_title_text_left;
    public static final int TitleView_title_text_right = R.styleable.TitleView_title_text_right;
    public static final int[] VerticalView = R.styleable.VerticalView;
    public static final int VerticalView_vertical_per = R.styleable.VerticalView_vertical_per;
    public static final int VerticalView_vertical_src_1 = R.styleable.VerticalView_vertical_src_1;
    public static final int VerticalView_vertical_src_2 = R.styleable.VerticalView_vertical_src_2;
    /**
     * WaveProgressView comes last in the name order, with three indexes.
     */
    public static final int[] WaveProgressView = R.styleable.WaveProgressView;
    public static final int WaveProgressView_progress = R.styleable.WaveProgressView_progress;
    public static final int WaveProgressView_wave_color = R.styleable.WaveProgressView_wave_color;
    public static final int WaveProgressView_wave_height = R.styleable.WaveProgressView_wave_height;
}
