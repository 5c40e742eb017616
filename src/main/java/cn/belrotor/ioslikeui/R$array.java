package cn.belrotor.ioslikeui;

/**
 * Array IDs are 0x7F0Bnnnn. Fields are sorted by name, not by ID. share_contents 2131427328 =
 * 0x7F0B0000 is entry 0, white_list is entry 1 and black_list is entry 2.
 */
public final class R$array {
    public static final int black_list = 2131427330;
    /**
     * This ID is one above the filter entry's ID, the reverse of the field order.
     */
    public static final int elp_notification_settings_debug = 2131427338;
    public static final int elp_notification_settings_filter = 2131427337;
    public static final int fuzzy_search = 2131427331;
    public static final int no_filter_display = 2131427332;
    public static final int notificationspagebgsettings = 2131427346;
    public static final int palette_colors = 2131427333;
    public static final int settings0 = 2131427334;
    public static final int settings1 = 2131427335;
    public static final int settings2 = 2131427336;
    public static final int settings_about = 2131427345;
    public static final int settings_app_0 = 2131427339;
    public static final int settings_app_1 = 2131427340;
    public static final int settings_app_2 = 2131427341;
    public static final int settings_end = 2131427347;
    public static final int settings_status_0 = 2131427342;
    public static final int settings_status_1 = 2131427343;
    public static final int settings_status_2 = 2131427344;
    public static final int share_contents = 2131427328;
    public static final int white_list = 2131427329;
}
