/*
 * Gives each colour resource name an integer ID as a compile-time constant, 37 in all. javac
 * copies the number into every reader, so a reader compiled against an older copy keeps the old ID
 * until it is rebuilt.
 */
package mobi.ralvoto.wallpaper;

public final class R$color
{
    public static final int bg_main = 2131296283;
    public static final int btn_text_disable = 2131296286;
    public static final int btn_text_normal_0 = 2131296284;
    /**
     * The listing follows the names, not the values: btn_text_normal_1 is 2131296285, while
     * btn_text_disable, listed above it, is 2131296286. An ID therefore cannot be worked out from
     * the line next to it.
     */
    public static final int btn_text_normal_1 = 2131296285;
    public static final int esbg_bottom_selected_color = 2131296264;
    public static final int espg_background_color = 2131296263;
    public static final int espg_black_color = 2131296258;
    public static final int espg_bt_download_color = 2131296257;
    /**
     * espg_bt_install_color holds the lowest value, 2131296256, and the IDs run without gaps to
     * radio_colors at 2131296292, giving 37 distinct numbers for 37 names.
     */
    public static final int espg_bt_install_color = 2131296256;
    public static final int espg_gray_color = 2131296261;
    public static final int espg_green_color = 2131296260;
    public static final int espg_item_color = 2131296262;
    public static final int espg_red_color = 2131296259;
    /**
     * info_bg_0 and info_bg_1 are consecutive, 2131296288 and 2131296289, yet each is a separate
     * ID.
     */
    public static final int info_bg_0 = 2131296288;
    public static final int info_bg_1 = 2131296289;
    public static final int ios_navigation_bar_text_color = 2131296268;
    public static final int ios_navigation_bar_text_shadow_color = 2131296269;
    public static final int ios_navigation_bar_title_color = 2131296270;
    public static final int ios_navigation_bar_title_shadow_color = 2131296271;
    public static final int ios_setting_bg_line_color = 2131296276;
    public static final int ios_setting_label_color = 2131296272;
    public static final int ios_setting_text_edit_color = 2131296274;
    public static final int ios_setting_text_hint_color = 2131296273;
    public static final int ios_setting_text_shadow_color = 2131296275;
    public static final int launcher_activity_color = 2131296291;
    public static final int lock_password_display_bk_color = 2131296279;
    public static final int lock_password_display_input_color = 2131296280;
    public static final int lock_password_focus_color = 2131296282;
    public static final int lock_password_framework_color = 2131296277;
    public static final int lock_password_grid_color = 2131296278;
    public static final int lock_password_number_color = 2131296281;
    public static final int new_status_bar_shadow_color = 2131296267;
    public static final int preferenceblue = 2131296290;
    public static final int radio_colors = 2131296292;
    public static final int tab_text = 2131296287;
    public static final int title_bar_text_color = 2131296265;
    public static final int title_bar_title_color = 2131296266;
}
