/*
 * Gives each drawable of the package a named int constant, so code can pass a drawable by name
 * wherever an int resource handle is taken. Every member is a static final int with a constant
 * initializer; there are no methods, no mutable state and no call order to keep. Because the
 * values are compile-time constants, javac copies them into each class that reads them, so a
 * changed value reaches a caller only when that caller is compiled again. Fields appear in ASCII
 * order of their names, and for all but the last three the entry index equals the field's
 * zero-based position in that list.
 */
package cn.belrotor.ioslikeui;

/**
 * Holds the integer handle for every drawable of the cn.belrotor.ioslikeui package. Each value
 * follows the Android resource ID layout 0xPPTTEEEE: package byte 0x7f, type byte 0x02 (shared by
 * every field here), then a 16-bit entry index. For example, 0x7f020005 is entry 5. The 315 fields
 * use entries 0x000 through 0x13a with no gaps and no repeats. A new field must take an unused
 * entry, so that two names never resolve to the same drawable.
 */
public final class R$drawable {
    /**
     * Entry 0 sits at list position 0, and each following field's entry is one more than the one
     * before. A field's position can therefore be read from its low 16 bits; for example,
     * arrow_left_normal at position 3 is 0x7f020003. The run first breaks at
     * translucent_background near the end.
     */
    public static final int alertex_dlg_bk_custom = 0x7f020000;
    /**
     * Each field is a constant variable, so it can serve as a switch case label or as part of
     * another constant expression. If two fields shared a value, a switch that used both as labels
     * would fail to compile with a duplicate label.
     */
    public static final int arrow_left = 0x7f020001;
    public static final int arrow_left_light = 0x7f020002;
    public static final int arrow_left_normal = 0x7f020003;
    public static final int badge = 0x7f020004;
    public static final int baidu = 0x7f020005;
    public static final int banner_bg = 0x7f020006;
    public static final int banner_shadow_bottom = 0x7f020007;
    public static final int banner_shadow_top = 0x7f020008;
    public static final int basepic = 0x7f020009;
    public static final int bg_loading = 0x7f02000a;
    public static final int bg_menu = 0x7f02000b;
    public static final int bg_notice_headline = 0x7f02000c;
    public static final int bg_notice_headline_bottom = 0x7f02000d;
    public static final int bg_notice_headline_mhdpi = 0x7f02000e;
    public static final int bg_theme_white = 0x7f02000f;
    public static final int bg_toast = 0x7f020010;
    public static final int bg_toptab = 0x7f020011;
    public static final int bright_less = 0x7f020012;
    public static final int bright_more = 0x7f020013;
    public static final int btn_adv = 0x7f020014;
    public static final int btn_alarm_hover = 0x7f020015;
    public static final int btn_alarm_ok_se = 0x7f020016;
    public static final int btn_alarm_yes_normal = 0x7f020017;
    public static final int btn_alertstyle_selected = 0x7f020018;
    /**
     * btn_apply and its three menu variants take four adjacent entries, 0x19 to 0x1c, only because
     * their names share a prefix and sort together. The same holds for btn_preview (0x29 to 0x2c)
     * and btn_save (0x2d to 0x2f). The adjacency comes from name order alone, so code must not
     * reach one variant from another by adding 1.
     */
    public static final int btn_apply = 0x7f020019;
    public static final int btn_apply_menu_click = 0x7f02001a;
    public static final int btn_apply_menu_normal = 0x7f02001b;
    public static final int btn_apply_menu_unavaliable = 0x7f02001c;
    public static final int btn_back = 0x7f02001d;
    public static final int btn_back_menu_click = 0x7f02001e;
    public static final int btn_back_menu_normal = 0x7f02001f;
    public static final int btn_discount_menu_click = 0x7f020020;
    public static final int btn_discount_menu_normal = 0x7f020021;
    public static final int btn_discount_menu_null = 0x7f020022;
    public static final int btn_grabber = 0x7f020023;
    public static final int btn_hot_click = 0x7f020024;
    public static final int btn_hot_normal = 0x7f020025;
    public static final int btn_info = 0x7f020026;
    public static final int btn_info_menu_click = 0x7f020027;
    public static final int btn_info_menu_normal = 0x7f020028;
    public static final int btn_preview = 0x7f020029;
    public static final int btn_preview_menu_click = 0x7f02002a;
    public static final int btn_preview_menu_normal = 0x7f02002b;
    public static final int btn_preview_menu_unavaliable = 0x7f02002c;
    public static final int btn_save_menu_click = 0x7f02002d;
    public static final int btn_save_menu_normal = 0x7f02002e;
    public static final int btn_save_menu_unavaliable = 0x7f02002f;
    public static final int btn_slide = 0x7f020030;
    public static final int btn_today_click = 0x7f020031;
    public static final int btn_today_normal = 0x7f020032;
    public static final int cutline = 0x7f020033;
    public static final int default_icon = 0x7f020034;
    public static final int default_item_bk = 0x7f020035;
    public static final int esa_divider = 0x7f020036;
    public static final int espiermobi = 0x7f020037;
    /**
     * The fmlib fields fill fourteen consecutive entries, 0x38 to 0x45, because the shared prefix
     * makes them sort as one block. Within the block, each selector name sorts after the ic_ names
     * it shares a prefix with.
     */
    public static final int fmlib_alert_cancel_btn_selector = 0x7f020038;
    public static final int fmlib_alert_ok_btn_selector = 0x7f020039;
    public static final int fmlib_ic_round_rectangle_bottom_normal = 0x7f02003a;
    public static final int fmlib_ic_round_rectangle_bottom_pressed = 0x7f02003b;
    public static final int fmlib_ic_round_rectangle_center_normal = 0x7f02003c;
    public static final int fmlib_ic_round_rectangle_center_pressed = 0x7f02003d;
    public static final int fmlib_ic_round_rectangle_normal = 0x7f02003e;
    public static final int fmlib_ic_round_rectangle_pressed = 0x7f02003f;
    public static final int fmlib_ic_round_rectangle_top_normal = 0x7f020040;
    public static final int fmlib_ic_round_rectangle_top_pressed = 0x7f020041;
    public static final int fmlib_round_rectangle_bottom_selector = 0x7f020042;
    public static final int fmlib_round_rectangle_center_selector = 0x7f020043;
    public static final int fmlib_round_rectangle_selector = 0x7f020044;
    public static final int fmlib_round_rectangle_top_selector = 0x7f020045;
    public static final int guide_bg_theme_bgpic = 0x7f020046;
    public static final int guide_bg_theme_bgpicselected = 0x7f020047;
    public static final int guide_download = 0x7f020048;
    public static final int guide_failed_to_load = 0x7f020049;
    public static final int guide_ic_launcher = 0x7f02004a;
    public static final int guide_icon_substitude = 0x7f02004b;
    public static final int guide_installed = 0x7f02004c;
    public static final int guide_listview_divider = 0x7f02004d;
    public static final int guide_pic = 0x7f02004e;
    public static final int guide_similarity = 0x7f02004f;
    public static final int guide_skip = 0x7f020050;
    public static final int guide_theme_row_item_se = 0x7f020051;
    public static final int ic_action_search = 0x7f020052;
    public static final int ic_alertstyle_center = 0x7f020053;
    public static final int ic_alertstyle_none = 0x7f020054;
    public static final int ic_alertstyle_top = 0x7f020055;
    public static final int ic_auto_rotate_enabled = 0x7f020056;
    public static final int ic_auto_rotate_enabled_grey = 0x7f020057;
    public static final int ic_auto_rotate_enabled_gyey = 0x7f020058;
    public static final int ic_auto_rotate_locked = 0x7f020059;
    /**
     * ic_bluetooth, ic_clear, ic_flight, ic_gprs and ic_location each come as a grey, off, on
     * triple in that order on three consecutive entries; for example, ic_bluetooth_grey is 0x5a,
     * _off 0x5b and _on 0x5c. ic_notice_wifi repeats the pattern at 0x72 to 0x74. ic_settings adds
     * a fourth member, selector, at 0x79. ic_sound and ic_vibration have only off and on.
     */
    public static final int ic_bluetooth_grey = 0x7f02005a;
    public static final int ic_bluetooth_off = 0x7f02005b;
    public static final int ic_bluetooth_on = 0x7f02005c;
    public static final int ic_brightness_auto = 0x7f02005d;
    public static final int ic_brightness_high = 0x7f02005e;
    public static final int ic_brightness_highest = 0x7f02005f;
    public static final int ic_brightness_low = 0x7f020060;
    public static final int ic_clear_grey = 0x7f020061;
    public static final int ic_clear_off = 0x7f020062;
    public static final int ic_clear_on = 0x7f020063;
    public static final int ic_flight_grey = 0x7f020064;
    public static final int ic_flight_off = 0x7f020065;
    public static final int ic_flight_on = 0x7f020066;
    public static final int ic_gprs_grey = 0x7f020067;
    public static final int ic_gprs_off = 0x7f020068;
    public static final int ic_gprs_on = 0x7f020069;
    public static final int ic_icdesign_point = 0x7f02006a;
    /**
     * ic_launcher is entry 0x6b, which is 107 in decimal. Printed in decimal, as Integer.toString
     * would give it, the whole handle 0x7f02006b reads 2130837611, that is 0x7f020000 (2130837504)
     * plus 107.
     */
    public static final int ic_launcher = 0x7f02006b;
    public static final int ic_loading_error = 0x7f02006c;
    public static final int ic_location_grey = 0x7f02006d;
    public static final int ic_location_off = 0x7f02006e;
    public static final int ic_location_on = 0x7f02006f;
    public static final int ic_lock = 0x7f020070;
    public static final int ic_notice_circle = 0x7f020071;
    public static final int ic_notice_wifi_grey = 0x7f020072;
    public static final int ic_notice_wifi_off = 0x7f020073;
    public static final int ic_notice_wifi_on = 0x7f020074;
    public static final int ic_notifications = 0x7f020075;
    public static final int ic_settings_grey = 0x7f020076;
    public static final int ic_settings_off = 0x7f020077;
    public static final int ic_settings_on = 0x7f020078;
    public static final int ic_settings_selector = 0x7f020079;
    public static final int ic_sound_off = 0x7f02007a;
    public static final int ic_sound_on = 0x7f02007b;
    public static final int ic_vibration_off = 0x7f02007c;
    public static final int ic_vibration_on = 0x7f02007d;
    /**
     * These names sort as text, so icon_loading10, 11 and 12 (0x7f to 0x81) fall between
     * icon_loading1 (0x7e) and icon_loading2 (0x82). The number in a name does not give its entry:
     * icon_loading2 is 0x82 while icon_loading10 is 0x7f, so adding a frame number to
     * icon_loading1 would pick the wrong field. A sequence over these frames has to list the
     * fields by name.
     */
    public static final int icon_loading1 = 0x7f02007e;
    public static final int icon_loading10 = 0x7f02007f;
    public static final int icon_loading11 = 0x7f020080;
    public static final int icon_loading12 = 0x7f020081;
    public static final int icon_loading2 = 0x7f020082;
    public static final int icon_loading3 = 0x7f020083;
    public static final int icon_loading4 = 0x7f020084;
    public static final int icon_loading5 = 0x7f020085;
    public static final int icon_loading6 = 0x7f020086;
    public static final int icon_loading7 = 0x7f020087;
    public static final int icon_loading8 = 0x7f020088;
    public static final int icon_loading9 = 0x7f020089;
    public static final int icon_toast = 0x7f02008a;
    /**
     * The arrow-left and right button fields each sit directly before their _normal and _pressed
     * variants, at 0x8b to 0x8d and 0x92 to 0x94. This follows from ASCII order, in which a name
     * sorts before every longer name it is a prefix of.
     */
    public static final int ioslike_arrow_left_btn = 0x7f02008b;
    public static final int ioslike_arrow_left_btn_normal = 0x7f02008c;
    public static final int ioslike_arrow_left_btn_pressed = 0x7f02008d;
    public static final int ioslike_listview_first_item = 0x7f02008e;
    public static final int ioslike_listview_item = 0x7f02008f;
    public static final int ioslike_listview_last_item = 0x7f020090;
    public static final int ioslike_listview_single_item = 0x7f020091;
    public static final int ioslike_right_btn = 0x7f020092;
    public static final int ioslike_right_btn_normal = 0x7f020093;
    public static final int ioslike_right_btn_pressed = 0x7f020094;
    public static final int ioslike_toggle_blue = 0x7f020095;
    public static final int ioslike_toggle_mask = 0x7f020096;
    public static final int ioslike_toggle_orange = 0x7f020097;
    public static final int iphone_btn_disable = 0x7f020098;
    public static final int iphone_btn_normal = 0x7f020099;
    public static final int iphone_btn_press = 0x7f02009a;
    public static final int iphone_button = 0x7f02009b;
    public static final int iphone_dlg_bk = 0x7f02009c;
    public static final int iphone_dlg_btn_negative = 0x7f02009d;
    public static final int iphone_dlg_btn_neutral = 0x7f02009e;
    public static final int iphone_dlg_btn_normal = 0x7f02009f;
    public static final int iphone_dlg_btn_positive = 0x7f0200a0;
    public static final int iphone_dlg_btn_press = 0x7f0200a1;
    public static final int iphone_navigation_bar_bk = 0x7f0200a2;
    public static final int iphone_navigation_bk_color = 0x7f0200a3;
    /**
     * The six fields at 0xa4 to 0xa9 repeat, behind a license_ prefix and in the same order, the
     * six dlg names at 0x9c to 0xa1. Each is therefore its counterpart plus 8; for example,
     * btn_positive is 0xa0 and 0xa8. The offset is 8 because only the two navigation fields at
     * 0xa2 and 0xa3 sort between the end of the first run and the start of the second.
     */
    public static final int license_iphone_dlg_bk = 0x7f0200a4;
    public static final int license_iphone_dlg_btn_negative = 0x7f0200a5;
    public static final int license_iphone_dlg_btn_neutral = 0x7f0200a6;
    public static final int license_iphone_dlg_btn_normal = 0x7f0200a7;
    public static final int license_iphone_dlg_btn_positive = 0x7f0200a8;
    public static final int license_iphone_dlg_btn_press = 0x7f0200a9;
    public static final int list_divider = 0x7f0200aa;
    public static final int list_icon = 0x7f0200ab;
    public static final int listview_divider = 0x7f0200ac;
    public static final int listview_selector = 0x7f0200ad;
    public static final int loading = 0x7f0200ae;
    public static final int loading_bottle = 0x7f0200af;
    public static final int loading_mask = 0x7f0200b0;
    public static final int loading_set = 0x7f0200b1;
    public static final int logo = 0x7f0200b2;
    public static final int main_button_clicked = 0x7f0200b3;
    public static final int main_button_clicked_clic = 0x7f0200b4;
    public static final int main_button_default = 0x7f0200b5;
    public static final int main_button_default_clic = 0x7f0200b6;
    public static final int pic_arrow = 0x7f0200b7;
    public static final int rectangle_pressed = 0x7f0200b8;
    public static final int round = 0x7f0200b9;
    public static final int round_corner_bottom_pressed = 0x7f0200ba;
    public static final int round_corner_full_pressed = 0x7f0200bb;
    public static final int round_corner_top_pressed = 0x7f0200bc;
    public static final int sb_bg_noticepage_title = 0x7f0200bd;
    public static final int sb_btn_noticepage_clear = 0x7f0200be;
    public static final int sb_noticepage_line = 0x7f0200bf;
    public static final int seekbar_thumb = 0x7f0200c0;
    public static final int segment_button = 0x7f0200c1;
    public static final int segment_grey = 0x7f0200c2;
    public static final int segment_grey_focus = 0x7f0200c3;
    public static final int segment_grey_press = 0x7f0200c4;
    /**
     * Each segment_radio_grey position (left, middle, right) comes in a plain, _focus and _press
     * form, giving nine entries, 0xc5 to 0xcd, grouped by position. The white set at 0xd1 to 0xd9
     * has the same shape and sits exactly 0xc above it; for example,
     * segment_radio_grey_middle_press is 0xca and segment_radio_white_middle_press is 0xd6. The
     * gap is 0xc because the three plain segment_radio fields at 0xce to 0xd0 sort between the two
     * sets.
     */
    public static final int segment_radio_grey_left = 0x7f0200c5;
    public static final int segment_radio_grey_left_focus = 0x7f0200c6;
    public static final int segment_radio_grey_left_press = 0x7f0200c7;
    public static final int segment_radio_grey_middle = 0x7f0200c8;
    public static final int segment_radio_grey_middle_focus = 0x7f0200c9;
    public static final int segment_radio_grey_middle_press = 0x7f0200ca;
    public static final int segment_radio_grey_right = 0x7f0200cb;
    public static final int segment_radio_grey_right_focus = 0x7f0200cc;
    public static final int segment_radio_grey_right_press = 0x7f0200cd;
    public static final int segment_radio_left = 0x7f0200ce;
    public static final int segment_radio_middle = 0x7f0200cf;
    public static final int segment_radio_right = 0x7f0200d0;
    public static final int segment_radio_white_left = 0x7f0200d1;
    public static final int segment_radio_white_left_focus = 0x7f0200d2;
    public static final int segment_radio_white_left_press = 0x7f0200d3;
    public static final int segment_radio_white_middle = 0x7f0200d4;
    public static final int segment_radio_white_middle_focus = 0x7f0200d5;
    public static final int segment_radio_white_middle_press = 0x7f0200d6;
    public static final int segment_radio_white_right = 0x7f0200d7;
    public static final int segment_radio_white_right_focus = 0x7f0200d8;
    public static final int segment_radio_white_right_press = 0x7f0200d9;
    public static final int segment_white = 0x7f0200da;
    public static final int segment_white_focus = 0x7f0200db;
    public static final int select = 0x7f0200dc;
    public static final int settings_bg = 0x7f0200dd;
    public static final int shortcut_clear_bg = 0x7f0200de;
    public static final int slide_round_normal = 0x7f0200df;
    public static final int slide_round_pressed = 0x7f0200e0;
    public static final int sound_off = 0x7f0200e1;
    public static final int sound_on = 0x7f0200e2;
    /**
     * In text order the battery suffixes run 0, 10, 100, 20, 28, 43, 51, 71, 85, so
     * stat_noti_battery_100 (0xe6) sits between _10 (0xe5) and _20 (0xe7). The steps between
     * suffixes are uneven and their order is textual, so no arithmetic on a suffix yields a
     * handle; each field has to be named directly.
     */
    public static final int stat_noti_battery = 0x7f0200e3;
    public static final int stat_noti_battery_0 = 0x7f0200e4;
    public static final int stat_noti_battery_10 = 0x7f0200e5;
    public static final int stat_noti_battery_100 = 0x7f0200e6;
    public static final int stat_noti_battery_20 = 0x7f0200e7;
    public static final int stat_noti_battery_28 = 0x7f0200e8;
    public static final int stat_noti_battery_43 = 0x7f0200e9;
    public static final int stat_noti_battery_51 = 0x7f0200ea;
    public static final int stat_noti_battery_71 = 0x7f0200eb;
    public static final int stat_noti_battery_85 = 0x7f0200ec;
    public static final int stat_noti_battery_charge = 0x7f0200ed;
    public static final int stat_noti_battery_charge_anim0 = 0x7f0200ee;
    public static final int stat_noti_battery_charge_anim0_finish = 0x7f0200ef;
    public static final int stat_noti_data_bluetooth = 0x7f0200f0;
    public static final int stat_noti_data_clock = 0x7f0200f1;
    public static final int stat_noti_data_connected_1x = 0x7f0200f2;
    public static final int stat_noti_data_connected_3g = 0x7f0200f3;
    public static final int stat_noti_data_connected_e = 0x7f0200f4;
    public static final int stat_noti_data_connected_g = 0x7f0200f5;
    public static final int stat_noti_data_connected_h = 0x7f0200f6;
    public static final int stat_noti_data_connected_hadd = 0x7f0200f7;
    public static final int stat_noti_data_connected_lte = 0x7f0200f8;
    public static final int stat_noti_data_connected_r = 0x7f0200f9;
    public static final int stat_noti_data_connected_u = 0x7f0200fa;
    public static final int stat_noti_data_flaight = 0x7f0200fb;
    public static final int stat_noti_data_vpn = 0x7f0200fc;
    public static final int stat_noti_locationserices = 0x7f0200fd;
    public static final int stat_noti_orientation_lock = 0x7f0200fe;
    /**
     * Single-digit suffixes sort in numeric order, so for the signal_wt fields the entry equals
     * 0xff plus the digit, from 0xff to 0x103. The stat_sys set at 0x127 to 0x12b follows the same
     * rule. This is the only numbered group here where a suffix works as an offset.
     */
    public static final int stat_noti_signal_wt_0 = 0x7f0200ff;
    public static final int stat_noti_signal_wt_1 = 0x7f020100;
    public static final int stat_noti_signal_wt_2 = 0x7f020101;
    public static final int stat_noti_signal_wt_3 = 0x7f020102;
    public static final int stat_noti_signal_wt_4 = 0x7f020103;
    /**
     * The wifi_signal fields come as 0, 0_fully, 2_fully and 4_fully at 0x104 to 0x107. The digit
     * is not an offset here: _2_fully is the base plus 2, but _4_fully is the base plus 3.
     */
    public static final int stat_noti_wifi_signal_0 = 0x7f020104;
    public static final int stat_noti_wifi_signal_0_fully = 0x7f020105;
    public static final int stat_noti_wifi_signal_2_fully = 0x7f020106;
    public static final int stat_noti_wifi_signal_4_fully = 0x7f020107;
    /**
     * Each stat_sys field from here to stat_sys_orientation_lock is its stat_noti namesake plus
     * 0x25 (37); for example, the two battery fields are 0xe3 and 0x108. The offset also pairs
     * stat_noti_data_connected_r (0xf9) with stat_sys_data_connected_roam (0x11e), whose names
     * differ.
     */
    public static final int stat_sys_battery = 0x7f020108;
    public static final int stat_sys_battery_0 = 0x7f020109;
    public static final int stat_sys_battery_10 = 0x7f02010a;
    public static final int stat_sys_battery_100 = 0x7f02010b;
    public static final int stat_sys_battery_20 = 0x7f02010c;
    public static final int stat_sys_battery_28 = 0x7f02010d;
    public static final int stat_sys_battery_43 = 0x7f02010e;
    public static final int stat_sys_battery_51 = 0x7f02010f;
    public static final int stat_sys_battery_71 = 0x7f020110;
    public static final int stat_sys_battery_85 = 0x7f020111;
    public static final int stat_sys_battery_charge = 0x7f020112;
    public static final int stat_sys_battery_charge_anim0 = 0x7f020113;
    public static final int stat_sys_battery_charge_anim0_finish = 0x7f020114;
    public static final int stat_sys_data_bluetooth = 0x7f020115;
    public static final int stat_sys_data_clock = 0x7f020116;
    public static final int stat_sys_data_connected_1x = 0x7f020117;
    public static final int stat_sys_data_connected_3g = 0x7f020118;
    public static final int stat_sys_data_connected_e = 0x7f020119;
    public static final int stat_sys_data_connected_g = 0x7f02011a;
    public static final int stat_sys_data_connected_h = 0x7f02011b;
    public static final int stat_sys_data_connected_hadd = 0x7f02011c;
    public static final int stat_sys_data_connected_lte = 0x7f02011d;
    public static final int stat_sys_data_connected_roam = 0x7f02011e;
    public static final int stat_sys_data_connected_u = 0x7f02011f;
    public static final int stat_sys_data_flaight = 0x7f020120;
    public static final int stat_sys_data_vpn = 0x7f020121;
    public static final int stat_sys_locationserices = 0x7f020122;
    public static final int stat_sys_orientation_lock = 0x7f020123;
    /**
     * These three fields have no stat_noti counterpart, and they sort between
     * stat_sys_orientation_lock and stat_sys_signal_wt_0. From here the gap between matching noti
     * and sys fields therefore grows from 0x25 to 0x28; for example, stat_noti_signal_wt_0 is 0xff
     * and stat_sys_signal_wt_0 is 0x127.
     */
    public static final int stat_sys_ringer_silent = 0x7f020124;
    public static final int stat_sys_ringer_vibrate = 0x7f020125;
    public static final int stat_sys_signal_flightmode = 0x7f020126;
    public static final int stat_sys_signal_wt_0 = 0x7f020127;
    public static final int stat_sys_signal_wt_1 = 0x7f020128;
    public static final int stat_sys_signal_wt_2 = 0x7f020129;
    public static final int stat_sys_signal_wt_3 = 0x7f02012a;
    public static final int stat_sys_signal_wt_4 = 0x7f02012b;
    /**
     * stat_sys_vibration also lacks a stat_noti counterpart, so it widens the gap once more, to
     * 0x29 for the wifi fields: stat_noti_wifi_signal_0 is 0x104 and stat_sys_wifi_signal_0 is
     * 0x12d. Code that converts between the two sets by a fixed offset would therefore go wrong
     * after the orientation_lock fields.
     */
    public static final int stat_sys_vibration = 0x7f02012c;
    public static final int stat_sys_wifi_signal_0 = 0x7f02012d;
    public static final int stat_sys_wifi_signal_0_fully = 0x7f02012e;
    public static final int stat_sys_wifi_signal_2_fully = 0x7f02012f;
    public static final int stat_sys_wifi_signal_4_fully = 0x7f020130;
    /**
     * The status_bar fields come after every stat_ field, at 0x131 to 0x133, because the
     * underscore in stat_ sorts before the letter u in ASCII.
     */
    public static final int status_bar_close_on = 0x7f020131;
    public static final int status_bar_close_over = 0x7f020132;
    public static final int status_bar_expand_bg = 0x7f020133;
    public static final int tab_button_left = 0x7f020134;
    public static final int tab_button_right = 0x7f020135;
    public static final int topbar_bg = 0x7f020136;
    /**
     * trans_status_bar at 0x137 is the last field whose entry equals its list position, which is
     * 311 (0x137).
     */
    public static final int trans_status_bar = 0x7f020137;
    /**
     * translucent_background sorts between trans_status_bar and unselect but holds 0x13a, the
     * highest entry in use. unselect and wheel below it take 0x138 and 0x139, so from this line
     * on, list position no longer gives the entry.
     */
    public static final int translucent_background = 0x7f02013a;
    public static final int unselect = 0x7f020138;
    /**
     * Since 0x000 through 0x13a are all taken, the lowest unused entry is 0x13b, which gives the
     * handle 0x7f02013b.
     */
    public static final int wheel = 0x7f020139;
}
