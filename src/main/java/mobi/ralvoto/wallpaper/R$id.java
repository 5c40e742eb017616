/*
 * Integer ids for the views declared in the app's layout resources, one public static final int
 * per view name, which code hands to lookups such as findViewById to reach a view inside an
 * inflated layout. Every value here falls between 2131492864 (top) and 2131493112 (view_line).
 * That range is apart from the values in R$layout, R$style and R$menu, so a name that appears in
 * two of these classes gives two different numbers. Fields are listed by name, not by value.
 */
package mobi.ralvoto.wallpaper;

/**
 * Holds only static compile-time constants, so the Java compiler copies each value into every
 * class that reads it; a changed value here reaches callers only once they are recompiled with it.
 */
public final class R$id {
    /**
     * about_bottom_main and about_bottom_title take the consecutive values 2131492876 and
     * 2131492877, while about_layout, listed next, is 2131493039; neighbours in this listing are
     * not neighbours in value.
     */
    public static final int about_bottom_main = 2131492876;
    public static final int about_bottom_title = 2131492877;
    public static final int about_layout = 2131493039;
    public static final int alert_cancel = 2131492913;
    public static final int alert_icon = 2131492910;
    public static final int alert_message = 2131492911;
    public static final int alert_message_layout = 2131492909;
    public static final int alert_ok = 2131492912;
    public static final int alerts = 2131492899;
    public static final int alerts_layout = 2131492897;
    public static final int app_icon = 2131493096;
    /**
     * The digits in array1 to array5 do not follow the values: array3 is 2131493041, above array4
     * at 2131493036 and array5 at 2131493038.
     */
    public static final int array1 = 2131493025;
    public static final int array2 = 2131493031;
    public static final int array3 = 2131493041;
    public static final int array4 = 2131493036;
    public static final int array5 = 2131493038;
    public static final int banner_count = 2131493105;
    public static final int banner_layout = 2131493080;
    /**
     * ticker (2131493101) and the banner_ ids from banner_main to banner_subtitle (2131493102 to
     * 2131493109) form one consecutive run, with tickerIcon at 2131493103 inside it.
     */
    public static final int banner_main = 2131493102;
    public static final int banner_separator = 2131493106;
    public static final int banner_shadow_top = 2131493104;
    public static final int banner_subtitle = 2131493109;
    public static final int banner_time = 2131493108;
    public static final int banner_title = 2131493107;
    public static final int banners_layout = 2131492894;
    /**
     * battery and battery_text (2131493044 and 2131493043) are a separate pair from
     * battery_layout, battery_textview and battery_icon, which run 2131493015 to 2131493017.
     */
    public static final int battery = 2131493044;
    public static final int battery_icon = 2131493017;
    public static final int battery_layout = 2131493015;
    public static final int battery_text = 2131493043;
    public static final int battery_textview = 2131493016;
    public static final int bg_weight = 2131492941;
    public static final int body_image = 2131493055;
    public static final int body_seekbar = 2131493054;
    public static final int body_spring = 2131493053;
    public static final int body_text = 2131493056;
    public static final int bottle_image = 2131492987;
    public static final int bottle_text = 2131492988;
    /**
     * bottom, with top, left, right and the center, fill and clip names, holds the twelve lowest
     * values in this class, 2131492864 through 2131492875; they are view ids like the rest and
     * hold no gravity value as numbers.
     */
    public static final int bottom = 2131492865;
    public static final int bt_groups = 2131492880;
    public static final int bt_hot = 2131492878;
    public static final int bt_imglist = 2131492881;
    public static final int bt_latest = 2131492879;
    public static final int bt_online_guide = 2131492945;
    public static final int bt_skip = 2131492938;
    public static final int btn_category = 2131492967;
    public static final int btn_hot_seat = 2131492966;
    public static final int button1 = 2131492887;
    public static final int button2 = 2131493000;
    public static final int button4 = 2131493099;
    public static final int button5 = 2131493100;
    public static final int buttonLeft = 2131492956;
    public static final int buttonRight = 2131492958;
    public static final int button_layout = 2131492963;
    /**
     * Shares its name with R$layout.category (2130903045) but is 2131492970; both are plain ints,
     * so the compiler accepts either where the other is meant, and a view lookup needs this one.
     */
    public static final int category = 2131492970;
    public static final int category_list = 2131492969;
    public static final int center = 2131492872;
    public static final int center_horizontal = 2131492870;
    public static final int center_layout = 2131493012;
    public static final int center_vertical = 2131492868;
    public static final int check_box_1 = 2131493028;
    public static final int check_box_2 = 2131493033;
    public static final int check_box_3 = 2131493034;
    public static final int check_box_4 = 2131493040;
    public static final int check_box_battery_percent = 2131493029;
    public static final int check_box_wiget_on_off = 2131493111;
    public static final int clear_text = 2131493032;
    public static final int clip_horizontal = 2131492875;
    public static final int clip_vertical = 2131492874;
    public static final int clock = 2131493013;
    public static final int close = 2131493085;
    public static final int color_img = 2131492914;
    public static final int content = 2131493094;
    public static final int content_bottom_line = 2131493095;
    public static final int content_txt_view = 2131492964;
    /**
     * The name is spelled with the digit zero before the k, and every reference must match it
     * exactly.
     */
    public static final int custom_alert_btn_0k = 2131492903;
    public static final int custom_alert_icon = 2131492900;
    public static final int custom_alert_title = 2131492901;
    public static final int custom_icon = 2131492965;
    public static final int delete = 2131493098;
    public static final int detail_load_progress_imageview = 2131492918;
    public static final int detail_load_progress_textview = 2131492919;
    public static final int drag_list = 2131493020;
    /**
     * drag_list_item_icon, drag_list_item_text, drag_list_item_image_array and
     * drag_list_item_image_move run 2131492904 to 2131492907; drag_list sits apart at 2131493020.
     */
    public static final int drag_list_item_icon = 2131492904;
    public static final int drag_list_item_image_array = 2131492906;
    public static final int drag_list_item_image_move = 2131492907;
    public static final int drag_list_item_text = 2131492905;
    public static final int editText1 = 2131492889;
    public static final int editText2 = 2131492890;
    public static final int elp_notification_app_name = 2131493097;
    public static final int elp_notification_banners = 2131492896;
    public static final int et_input = 2131492883;
    public static final int et_show = 2131492882;
    public static final int expand_status_bar = 2131493078;
    public static final int fill = 2131492873;
    public static final int fill_horizontal = 2131492871;
    public static final int fill_vertical = 2131492869;
    /**
     * first_shortcut and ten shortcut_ ids run consecutively from 2131493062 to 2131493072 in the
     * order first_shortcut, wifi, date, location, airplane, vibrate, sound, bright, bluetooth,
     * rotation, settings.
     */
    public static final int first_shortcut = 2131493062;
    public static final int fl_all_layout = 2131492936;
    public static final int fl_layout = 2131492940;
    public static final int frame_container = 2131492962;
    public static final int grid_view = 2131493075;
    public static final int guide_load_progress_cancle = 2131492935;
    public static final int guide_load_progress_imageview = 2131492933;
    public static final int guide_load_progress_ll = 2131492932;
    public static final int guide_load_progress_textview = 2131492934;
    /**
     * header, body_spring, body_seekbar, body_image, body_text, toggle_footer, text_footer and
     * label_footer are consecutive, 2131493052 to 2131493059, and their names line up with the
     * setting_line_ entries in R$layout.
     */
    public static final int header = 2131493052;
    public static final int hot_grid = 2131492946;
    /**
     * Same name as R$layout.hotseat_list (2130903062); this value, 2131492968, names a view, while
     * the other names a layout resource.
     */
    public static final int hotseat_list = 2131492968;
    public static final int ic_alertstyle_center = 2131492898;
    public static final int ic_alertstyle_none = 2131492892;
    public static final int ic_alertstyle_top = 2131492895;
    public static final int icon_designer_new = 2131492999;
    public static final int icon_designer_origin = 2131492998;
    public static final int icons = 2131493011;
    public static final int image = 2131492920;
    public static final int info_category = 2131492974;
    public static final int info_description = 2131492976;
    public static final int info_resolution = 2131492978;
    public static final int info_size = 2131492979;
    public static final int info_tag = 2131492975;
    public static final int info_type = 2131492977;
    /**
     * information and the six info_ ids form the run 2131492973 to 2131492979.
     */
    public static final int information = 2131492973;
    public static final int ioslikeui_settings_main = 2131492951;
    /**
     * Also a name in R$layout, where it is 2130903067; here it is 2131492959.
     */
    public static final int iphone_dlg = 2131492959;
    public static final int iphone_dlg_top_layout = 2131492960;
    public static final int iphone_icon = 2131493093;
    public static final int iphone_icon_content = 2131493092;
    public static final int iv_detail = 2131492916;
    public static final int iv_icon = 2131492925;
    public static final int label_footer = 2131493059;
    public static final int large_icon = 2131493091;
    public static final int latestItems = 2131493084;
    /**
     * A bare id named layout, 2131493021, distinct from every value in R$layout.
     */
    public static final int layout = 2131493021;
    /**
     * R$layout.layout_main and R$layout.layout_preview are 2130903071 and 2130903072; these view
     * ids, 2131492885 and 2131492886, must not be passed where a layout resource is expected, as
     * the int type cannot tell them apart.
     */
    public static final int layout_main = 2131492885;
    public static final int layout_preview = 2131492886;
    public static final int left = 2131492866;
    public static final int license_button_layout = 2131492992;
    public static final int license_content_txt_view = 2131492994;
    public static final int license_custom_icon = 2131492995;
    public static final int license_frame_container = 2131492991;
    /**
     * license_iphone_dlg_top_layout through license_custom_icon take the seven consecutive values
     * 2131492989 to 2131492995. Six of them match by suffix the unprefixed ids
     * iphone_dlg_top_layout, title_view, frame_container, button_layout, content_txt_view and
     * custom_icon (2131492960 to 2131492965), but with different numbers, so a lookup with one set
     * does not find views tagged with the other.
     */
    public static final int license_iphone_dlg_top_layout = 2131492989;
    public static final int license_message = 2131492993;
    public static final int license_title_view = 2131492990;
    public static final int linearContainer = 2131492955;
    public static final int list_container_header_content = 2131492997;
    public static final int list_container_header_text = 2131492996;
    public static final int list_view = 2131492943;
    public static final int ll_detail = 2131492915;
    public static final int ll_rotaAnimi = 2131492917;
    public static final int load_progress_imageview = 2131493050;
    public static final int load_progress_textview = 2131493051;
    public static final int loading_view_1 = 2131493022;
    public static final int loading_view_2 = 2131493023;
    public static final int mainContainer = 2131492954;
    public static final int menu_apply = 2131492983;
    /**
     * menu_bar and its five menu_ items take 2131492980 to 2131492985; these are view ids, apart
     * from the one entry in R$menu.
     */
    public static final int menu_bar = 2131492980;
    public static final int menu_container = 2131492972;
    public static final int menu_infomation = 2131492984;
    public static final int menu_preview = 2131492982;
    public static final int menu_revert = 2131492981;
    public static final int menu_save = 2131492985;
    public static final int message_content = 2131492902;
    public static final int mobile_combo = 2131493002;
    public static final int mobile_combo_frame = 2131493001;
    public static final int mobile_signal = 2131493003;
    public static final int mobile_type = 2131493007;
    public static final int mobile_type_layout = 2131493006;
    public static final int more_layout = 2131493018;
    public static final int my_wallpapers_cutline = 2131492948;
    public static final int my_wallpapers_grid = 2131492950;
    public static final int my_wallpapers_text = 2131492949;
    public static final int name = 2131492921;
    public static final int navigationbar = 2131492952;
    public static final int noNotificationsTitle = 2131493083;
    public static final int none = 2131492893;
    public static final int none_layout = 2131492891;
    public static final int noti_signal_cluster = 2131493014;
    public static final int notification_center_layout = 2131493037;
    public static final int notification_off_text = 2131493026;
    public static final int notification_row = 2131493089;
    public static final int notification_row_bg_view = 2131493088;
    public static final int notification_service_layout = 2131493024;
    public static final int open_statebar_layout = 2131493027;
    public static final int operator_name = 2131493005;
    public static final int operator_name_layout = 2131493004;
    public static final int operators_layout = 2131493030;
    public static final int packge_name = 2131492908;
    public static final int progress_bar = 2131492986;
    public static final int progressbar = 2131492923;
    public static final int right = 2131492867;
    public static final int rl_item = 2131492924;
    public static final int rl_one = 2131492937;
    public static final int scroll = 2131493079;
    public static final int scrollView = 2131492953;
    public static final int shortcut_airplane = 2131493066;
    public static final int shortcut_bluetooth = 2131493070;
    public static final int shortcut_bright = 2131493069;
    public static final int shortcut_date = 2131493064;
    public static final int shortcut_location = 2131493065;
    public static final int shortcut_rotation = 2131493071;
    public static final int shortcut_settings = 2131493072;
    public static final int shortcut_sound = 2131493068;
    public static final int shortcut_toolbar_view = 2131493082;
    public static final int shortcut_vibrate = 2131493067;
    public static final int shortcut_wifi = 2131493063;
    public static final int signal = 2131493077;
    public static final int signal_battery_cluster = 2131493073;
    public static final int signal_cluster = 2131493074;
    public static final int signal_wifi_cluster = 2131493042;
    public static final int sl_one = 2131492939;
    public static final int spacer = 2131493008;
    /**
     * The five statusIcon ids are consecutive: Rotate 2131493045, Gps 2131493046, Vpn 2131493047,
     * Alarmclock 2131493048, Bluetooth 2131493049; statusIcons sits apart at 2131493019.
     */
    public static final int statusIconAlarmclock = 2131493048;
    public static final int statusIconBluetooth = 2131493049;
    public static final int statusIconGps = 2131493046;
    public static final int statusIconRotate = 2131493045;
    public static final int statusIconVpn = 2131493047;
    public static final int statusIcons = 2131493019;
    public static final int status_bar_close = 2131493086;
    public static final int status_bar_grabber = 2131493087;
    public static final int status_bar_preview_layout = 2131493076;
    public static final int statusbar = 2131492884;
    public static final int switch_wiget_layout = 2131493035;
    public static final int text = 2131493061;
    public static final int textView2 = 2131492888;
    public static final int text_footer = 2131493058;
    public static final int ticker = 2131493101;
    public static final int tickerIcon = 2131493103;
    public static final int title = 2131492957;
    public static final int title_view = 2131492961;
    public static final int today_grid = 2131492947;
    public static final int toggleButton1 = 2131493060;
    public static final int toggle_footer = 2131493057;
    public static final int top = 2131492864;
    public static final int tv_describe = 2131492942;
    public static final int tv_info = 2131492930;
    public static final int tv_item_title = 2131492931;
    public static final int tv_progress = 2131492922;
    public static final int tv_rate = 2131492928;
    public static final int tv_similarity = 2131492927;
    public static final int tv_status = 2131492929;
    public static final int tv_tips = 2131492944;
    public static final int tv_title = 2131492926;
    public static final int veto = 2131493090;
    public static final int viewPager = 2131492971;
    public static final int view_line = 2131493112;
    /**
     * R$layout.widget_layout is 2130903115; this 2131493081 is the view id of the same name.
     */
    public static final int widget_layout = 2131493081;
    public static final int widget_off_layout = 2131493110;
    public static final int wifi_combo = 2131493009;
    public static final int wifi_signal = 2131493010;

    /**
     * The class has no instance fields, so an instance carries no data; the constants are read
     * through the class name.
     */
    public R$id() {
    }
}
