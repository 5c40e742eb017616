/*
 * Maps each array resource name to an integer ID as a compile-time constant. javac inlines the
 * constant into every class that reads it, so a caller compiled earlier keeps any older value
 * until it is rebuilt.
 */
package mobi.ralvoto.wallpaper;

public final class R$array
{
    public static final int black_list = 2131427330;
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
    /**
     * share_contents is the lowest ID, 2131427328, and the values run without gaps to settings_end
     * at 2131427347. That gives twenty names and twenty distinct numbers, ordered by value
     * independently of the listed order.
     */
    public static final int share_contents = 2131427328;
    public static final int white_list = 2131427329;
}
