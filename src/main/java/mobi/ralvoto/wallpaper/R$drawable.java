/*
 * Maps drawable names to int ids through public static final fields, with no methods and no
 * instance state. The values run from 2130837504 up to 2130837818, rising by exactly one per
 * field, so the 315 fields hold 315 distinct ids. Most fields are compile-time constants, whose
 * values are copied into any class that uses them when that class is compiled. Three are instead
 * assigned in static blocks, so other code reads them from this class at run time, and the first
 * such read runs this class's static initialization.
 */
package mobi.ralvoto.wallpaper;

/**
 * Being final with no declared constructor, the class gets Java's implicit public no-argument
 * constructor. An instance carries no state, so every field is reached through the class name.
 */
public final class R$drawable
{
    /**
     * First and lowest id: 2130837504 is 0x7F020000 in hex, and each later field is one more. For
     * example, badge four lines down is 2130837504 + 4 = 2130837508.
     */
    public static final int alertex_dlg_bk_custom = 2130837504;
    public static final int arrow_left = 2130837505;
    public static final int arrow_left_light = 2130837506;
    public static final int arrow_left_normal = 2130837507;
    public static final int badge = 2130837508;
    public static final int baidu = 2130837509;
    public static final int banner_bg = 2130837510;
    public static final int banner_shadow_bottom = 2130837511;
    public static final int banner_shadow_top = 2130837512;
    public static final int basepic = 2130837513;
    /**
     * Declared as a blank final and given its value in the static block below, so it is not a
     * constant variable. Other code cannot use it as a switch case label or an annotation value,
     * and reads it at run time rather than holding a copy.
     */
    public static final int bg_loading;
    static
    {
        bg_loading = 2130837514;
    }

    /**
     * Numbering carries on right after the static block: 2130837515 is one past the 2130837514
     * given to bg_loading, so the block leaves no gap in the run.
     */
    public static final int bg_menu = 2130837515;
    public static final int bg_notice_headline = 2130837516;
    public static final int bg_notice_headline_bottom = 2130837517;
    public static final int bg_notice_headline_mhdpi = 2130837518;
    public static final int bg_theme_white = 2130837519;
    public static final int bg_toast = 2130837520;
    public static final int bg_toptab = 2130837521;
    public static final int bright_less = 2130837522;
    public static final int bright_more = 2130837523;
    public static final int btn_adv = 2130837524;
    public static final int btn_alarm_hover = 2130837525;
    public static final int btn_alarm_ok_se = 2130837526;
    public static final int btn_alarm_yes_normal = 2130837527;
    public static final int btn_alertstyle_selected = 2130837528;
    /**
     * The btn_apply entries form one ids group: the plain name at 2130837529, then click, normal
     * and unavaliable at 530, 531 and 532. The names are used exactly as spelled, since callers
     * refer to the field names.
     */
    public static final int btn_apply = 2130837529;
    public static final int btn_apply_menu_click = 2130837530;
    public static final int btn_apply_menu_normal = 2130837531;
    public static final int btn_apply_menu_unavaliable = 2130837532;
    public static final int btn_back = 2130837533;
    public static final int btn_back_menu_click = 2130837534;
    public static final int btn_back_menu_normal = 2130837535;
    public static final int btn_discount_menu_click = 2130837536;
    public static final int btn_discount_menu_normal = 2130837537;
    public static final int btn_discount_menu_null = 2130837538;
    public static final int btn_grabber = 2130837539;
    public static final int btn_hot_click = 2130837540;
    public static final int btn_hot_normal = 2130837541;
    public static final int btn_info = 2130837542;
    public static final int btn_info_menu_click = 2130837543;
    public static final int btn_info_menu_normal = 2130837544;
    public static final int btn_preview = 2130837545;
    public static final int btn_preview_menu_click = 2130837546;
    public static final int btn_preview_menu_normal = 2130837547;
    public static final int btn_preview_menu_unavaliable = 2130837548;
    public static final int btn_save_menu_click = 2130837549;
    public static final int btn_save_menu_normal = 2130837550;
    public static final int btn_save_menu_unavaliable = 2130837551;
    public static final int btn_slide = 2130837552;
    public static final int btn_today_click = 2130837553;
    public static final int btn_today_normal = 2130837554;
    public static final int cutline = 2130837555;
    public static final int default_icon = 2130837556;
    /**
     * Same blank-final pattern as bg_loading, with its value 2130837557 set in the block below.
     * That value sits between default_icon (556) and esa_divider (558).
     */
    public static final int default_item_bk;
    static
    {
        default_item_bk = 2130837557;
    }

    public static final int esa_divider = 2130837558;
    public static final int espiermobi = 2130837559;
    /**
     * The fmlib_ entries take the fourteen consecutive ids 2130837560 to 2130837573, from
     * alert_cancel_btn_selector to round_rectangle_top_selector.
     */
    public static final int fmlib_alert_cancel_btn_selector = 2130837560;
    public static final int fmlib_alert_ok_btn_selector = 2130837561;
    public static final int fmlib_ic_round_rectangle_bottom_normal = 2130837562;
    public static final int fmlib_ic_round_rectangle_bottom_pressed = 2130837563;
    public static final int fmlib_ic_round_rectangle_center_normal = 2130837564;
    public static final int fmlib_ic_round_rectangle_center_pressed = 2130837565;
    public static final int fmlib_ic_round_rectangle_normal = 2130837566;
    public static final int fmlib_ic_round_rectangle_pressed = 2130837567;
    public static final int fmlib_ic_round_rectangle_top_normal = 2130837568;
    public static final int fmlib_ic_round_rectangle_top_pressed = 2130837569;
    public static final int fmlib_round_rectangle_bottom_selector = 2130837570;
    public static final int fmlib_round_rectangle_center_selector = 2130837571;
    public static final int fmlib_round_rectangle_selector = 2130837572;
    public static final int fmlib_round_rectangle_top_selector = 2130837573;
    public static final int guide_bg_theme_bgpic = 2130837574;
    public static final int guide_bg_theme_bgpicselected = 2130837575;
    public static final int guide_download = 2130837576;
    public static final int guide_failed_to_load = 2130837577;
    public static final int guide_ic_launcher = 2130837578;
    public static final int guide_icon_substitude = 2130837579;
    public static final int guide_installed = 2130837580;
    public static final int guide_listview_divider = 2130837581;
    public static final int guide_pic = 2130837582;
    public static final int guide_similarity = 2130837583;
    public static final int guide_skip = 2130837584;
    public static final int guide_theme_row_item_se = 2130837585;
    public static final int ic_action_search = 2130837586;
    public static final int ic_alertstyle_center = 2130837587;
    public static final int ic_alertstyle_none = 2130837588;
    public static final int ic_alertstyle_top = 2130837589;
    /**
     * Four auto_rotate names come next, enabled, enabled_grey, enabled_gyey and locked, at
     * 2130837590 to 593. Each is its own field with its own id, so choosing the wrong spelling
     * silently selects a different drawable.
     */
    public static final int ic_auto_rotate_enabled = 2130837590;
    public static final int ic_auto_rotate_enabled_grey = 2130837591;
    public static final int ic_auto_rotate_enabled_gyey = 2130837592;
    public static final int ic_auto_rotate_locked = 2130837593;
    public static final int ic_bluetooth_grey = 2130837594;
    public static final int ic_bluetooth_off = 2130837595;
    public static final int ic_bluetooth_on = 2130837596;
    public static final int ic_brightness_auto = 2130837597;
    public static final int ic_brightness_high = 2130837598;
    public static final int ic_brightness_highest = 2130837599;
    public static final int ic_brightness_low = 2130837600;
    public static final int ic_clear_grey = 2130837601;
    public static final int ic_clear_off = 2130837602;
    public static final int ic_clear_on = 2130837603;
    public static final int ic_flight_grey = 2130837604;
    public static final int ic_flight_off = 2130837605;
    public static final int ic_flight_on = 2130837606;
    public static final int ic_gprs_grey = 2130837607;
    public static final int ic_gprs_off = 2130837608;
    public static final int ic_gprs_on = 2130837609;
    public static final int ic_icdesign_point = 2130837610;
    public static final int ic_launcher = 2130837611;
    public static final int ic_loading_error = 2130837612;
    public static final int ic_location_grey = 2130837613;
    public static final int ic_location_off = 2130837614;
    public static final int ic_location_on = 2130837615;
    public static final int ic_lock = 2130837616;
    public static final int ic_notice_circle = 2130837617;
    public static final int ic_notice_wifi_grey = 2130837618;
    public static final int ic_notice_wifi_off = 2130837619;
    public static final int ic_notice_wifi_on = 2130837620;
    public static final int ic_notifications = 2130837621;
    public static final int ic_settings_grey = 2130837622;
    public static final int ic_settings_off = 2130837623;
    public static final int ic_settings_on = 2130837624;
    public static final int ic_settings_selector = 2130837625;
    public static final int ic_sound_off = 2130837626;
    public static final int ic_sound_on = 2130837627;
    public static final int ic_vibration_off = 2130837628;
    public static final int ic_vibration_on = 2130837629;
    /**
     * Loading frames follow string order, not frame order: icon_loading1 is 2130837630, then 10,
     * 11 and 12 take 631 to 633, and icon_loading2 is only 634. So icon_loading1 + 1 gives
     * icon_loading10, not icon_loading2, and a frame sequence has to list the fields by name.
     */
    public static final int icon_loading1 = 2130837630;
    public static final int icon_loading10 = 2130837631;
    public static final int icon_loading11 = 2130837632;
    public static final int icon_loading12 = 2130837633;
    public static final int icon_loading2 = 2130837634;
    public static final int icon_loading3 = 2130837635;
    public static final int icon_loading4 = 2130837636;
    public static final int icon_loading5 = 2130837637;
    public static final int icon_loading6 = 2130837638;
    public static final int icon_loading7 = 2130837639;
    public static final int icon_loading8 = 2130837640;
    public static final int icon_loading9 = 2130837641;
    public static final int icon_toast = 2130837642;
    public static final int ioslike_arrow_left_btn = 2130837643;
    public static final int ioslike_arrow_left_btn_normal = 2130837644;
    public static final int ioslike_arrow_left_btn_pressed = 2130837645;
    public static final int ioslike_listview_first_item = 2130837646;
    public static final int ioslike_listview_item = 2130837647;
    public static final int ioslike_listview_last_item = 2130837648;
    public static final int ioslike_listview_single_item = 2130837649;
    public static final int ioslike_right_btn = 2130837650;
    public static final int ioslike_right_btn_normal = 2130837651;
    public static final int ioslike_right_btn_pressed = 2130837652;
    public static final int ioslike_toggle_blue = 2130837653;
    public static final int ioslike_toggle_mask = 2130837654;
    public static final int ioslike_toggle_orange = 2130837655;
    /**
     * The iphone_ entries from dlg_bk to dlg_btn_press (660 to 665) are matched by the
     * license_iphone_ entries at 668 to 673. Each license id is exactly 8 higher, for example
     * dlg_btn_positive 664 against 672.
     */
    public static final int iphone_btn_disable = 2130837656;
    public static final int iphone_btn_normal = 2130837657;
    public static final int iphone_btn_press = 2130837658;
    public static final int iphone_button = 2130837659;
    public static final int iphone_dlg_bk = 2130837660;
    public static final int iphone_dlg_btn_negative = 2130837661;
    public static final int iphone_dlg_btn_neutral = 2130837662;
    public static final int iphone_dlg_btn_normal = 2130837663;
    public static final int iphone_dlg_btn_positive = 2130837664;
    public static final int iphone_dlg_btn_press = 2130837665;
    public static final int iphone_navigation_bar_bk = 2130837666;
    public static final int iphone_navigation_bk_color = 2130837667;
    /**
     * Same six suffixes as the iphone_dlg entries above, but separate fields with separate ids.
     */
    public static final int license_iphone_dlg_bk = 2130837668;
    public static final int license_iphone_dlg_btn_negative = 2130837669;
    public static final int license_iphone_dlg_btn_neutral = 2130837670;
    public static final int license_iphone_dlg_btn_normal = 2130837671;
    public static final int license_iphone_dlg_btn_positive = 2130837672;
    public static final int license_iphone_dlg_btn_press = 2130837673;
    public static final int list_divider = 2130837674;
    public static final int list_icon = 2130837675;
    public static final int listview_divider = 2130837676;
    public static final int listview_selector = 2130837677;
    public static final int loading = 2130837678;
    public static final int loading_bottle = 2130837679;
    /**
     * Third field set in a static block, with value 2130837680. It is placed between
     * loading_bottle (679) and loading_set (681), so the numbering stays unbroken.
     */
    public static final int loading_mask;
    static
    {
        loading_mask = 2130837680;
    }

    public static final int loading_set = 2130837681;
    public static final int logo = 2130837682;
    public static final int main_button_clicked = 2130837683;
    public static final int main_button_clicked_clic = 2130837684;
    public static final int main_button_default = 2130837685;
    public static final int main_button_default_clic = 2130837686;
    public static final int pic_arrow = 2130837687;
    public static final int rectangle_pressed = 2130837688;
    public static final int round = 2130837689;
    public static final int round_corner_bottom_pressed = 2130837690;
    public static final int round_corner_full_pressed = 2130837691;
    public static final int round_corner_top_pressed = 2130837692;
    public static final int sb_bg_noticepage_title = 2130837693;
    public static final int sb_btn_noticepage_clear = 2130837694;
    public static final int sb_noticepage_line = 2130837695;
    public static final int seekbar_thumb = 2130837696;
    public static final int segment_button = 2130837697;
    public static final int segment_grey = 2130837698;
    public static final int segment_grey_focus = 2130837699;
    public static final int segment_grey_press = 2130837700;
    /**
     * Grey radio segments take the nine ids 2130837701 to 709, as left, middle and right each in
     * plain, focus and press. The three plain segment_radio_ entries come next (710 to 712), then
     * the white set at 713 to 721, which is exactly 12 above its grey counterpart.
     */
    public static final int segment_radio_grey_left = 2130837701;
    public static final int segment_radio_grey_left_focus = 2130837702;
    public static final int segment_radio_grey_left_press = 2130837703;
    public static final int segment_radio_grey_middle = 2130837704;
    public static final int segment_radio_grey_middle_focus = 2130837705;
    public static final int segment_radio_grey_middle_press = 2130837706;
    public static final int segment_radio_grey_right = 2130837707;
    public static final int segment_radio_grey_right_focus = 2130837708;
    public static final int segment_radio_grey_right_press = 2130837709;
    public static final int segment_radio_left = 2130837710;
    public static final int segment_radio_middle = 2130837711;
    public static final int segment_radio_right = 2130837712;
    public static final int segment_radio_white_left = 2130837713;
    public static final int segment_radio_white_left_focus = 2130837714;
    public static final int segment_radio_white_left_press = 2130837715;
    public static final int segment_radio_white_middle = 2130837716;
    public static final int segment_radio_white_middle_focus = 2130837717;
    public static final int segment_radio_white_middle_press = 2130837718;
    public static final int segment_radio_white_right = 2130837719;
    public static final int segment_radio_white_right_focus = 2130837720;
    public static final int segment_radio_white_right_press = 2130837721;
    public static final int segment_white = 2130837722;
    public static final int segment_white_focus = 2130837723;
    public static final int select = 2130837724;
    public static final int settings_bg = 2130837725;
    public static final int shortcut_clear_bg = 2130837726;
    public static final int slide_round_normal = 2130837727;
    public static final int slide_round_pressed = 2130837728;
    public static final int sound_off = 2130837729;
    public static final int sound_on = 2130837730;
    public static final int stat_noti_battery = 2130837731;
    /**
     * Only nine battery level suffixes exist: 0, 10, 20, 28, 43, 51, 71, 85 and 100. In string
     * order 100 comes before 20, so stat_noti_battery_100 is 2130837734 and stat_noti_battery_20
     * is 735. Turning a level number into an id therefore needs an explicit mapping, not
     * arithmetic on these values.
     */
    public static final int stat_noti_battery_0 = 2130837732;
    public static final int stat_noti_battery_10 = 2130837733;
    public static final int stat_noti_battery_100 = 2130837734;
    public static final int stat_noti_battery_20 = 2130837735;
    public static final int stat_noti_battery_28 = 2130837736;
    public static final int stat_noti_battery_43 = 2130837737;
    public static final int stat_noti_battery_51 = 2130837738;
    public static final int stat_noti_battery_71 = 2130837739;
    public static final int stat_noti_battery_85 = 2130837740;
    public static final int stat_noti_battery_charge = 2130837741;
    public static final int stat_noti_battery_charge_anim0 = 2130837742;
    public static final int stat_noti_battery_charge_anim0_finish = 2130837743;
    public static final int stat_noti_data_bluetooth = 2130837744;
    public static final int stat_noti_data_clock = 2130837745;
    public static final int stat_noti_data_connected_1x = 2130837746;
    public static final int stat_noti_data_connected_3g = 2130837747;
    public static final int stat_noti_data_connected_e = 2130837748;
    public static final int stat_noti_data_connected_g = 2130837749;
    public static final int stat_noti_data_connected_h = 2130837750;
    public static final int stat_noti_data_connected_hadd = 2130837751;
    public static final int stat_noti_data_connected_lte = 2130837752;
    public static final int stat_noti_data_connected_r = 2130837753;
    public static final int stat_noti_data_connected_u = 2130837754;
    public static final int stat_noti_data_flaight = 2130837755;
    public static final int stat_noti_data_vpn = 2130837756;
    public static final int stat_noti_locationserices = 2130837757;
    public static final int stat_noti_orientation_lock = 2130837758;
    /**
     * Signal strengths wt_0 to wt_4 are consecutive in numeric order (759 to 763), so the base
     * plus a level works here. For example, stat_noti_signal_wt_0 + 3 = 2130837762, which is
     * stat_noti_signal_wt_3.
     */
    public static final int stat_noti_signal_wt_0 = 2130837759;
    public static final int stat_noti_signal_wt_1 = 2130837760;
    public static final int stat_noti_signal_wt_2 = 2130837761;
    public static final int stat_noti_signal_wt_3 = 2130837762;
    public static final int stat_noti_signal_wt_4 = 2130837763;
    /**
     * Wifi entries are 0, 0_fully, 2_fully and 4_fully (764 to 767). These are not a run of levels
     * 0 to 3, so adding an offset to the first one does not give a strength.
     */
    public static final int stat_noti_wifi_signal_0 = 2130837764;
    public static final int stat_noti_wifi_signal_0_fully = 2130837765;
    public static final int stat_noti_wifi_signal_2_fully = 2130837766;
    public static final int stat_noti_wifi_signal_4_fully = 2130837767;
    /**
     * From here up to orientation_lock, each stat_sys_ id is 37 above the stat_noti_ id with the
     * same suffix: battery is 768 against 731, and orientation_lock is 795 against 758. One
     * exception is stat_sys_data_connected_roam, which sits where stat_noti has connected_r.
     */
    public static final int stat_sys_battery = 2130837768;
    public static final int stat_sys_battery_0 = 2130837769;
    public static final int stat_sys_battery_10 = 2130837770;
    public static final int stat_sys_battery_100 = 2130837771;
    public static final int stat_sys_battery_20 = 2130837772;
    public static final int stat_sys_battery_28 = 2130837773;
    public static final int stat_sys_battery_43 = 2130837774;
    public static final int stat_sys_battery_51 = 2130837775;
    public static final int stat_sys_battery_71 = 2130837776;
    public static final int stat_sys_battery_85 = 2130837777;
    public static final int stat_sys_battery_charge = 2130837778;
    public static final int stat_sys_battery_charge_anim0 = 2130837779;
    public static final int stat_sys_battery_charge_anim0_finish = 2130837780;
    public static final int stat_sys_data_bluetooth = 2130837781;
    public static final int stat_sys_data_clock = 2130837782;
    public static final int stat_sys_data_connected_1x = 2130837783;
    public static final int stat_sys_data_connected_3g = 2130837784;
    public static final int stat_sys_data_connected_e = 2130837785;
    public static final int stat_sys_data_connected_g = 2130837786;
    public static final int stat_sys_data_connected_h = 2130837787;
    public static final int stat_sys_data_connected_hadd = 2130837788;
    public static final int stat_sys_data_connected_lte = 2130837789;
    /**
     * Roam takes the place that _r holds in the stat_noti_ list, so a name built by swapping the
     * stat_noti_ prefix for stat_sys_ does not exist for this entry.
     */
    public static final int stat_sys_data_connected_roam = 2130837790;
    public static final int stat_sys_data_connected_u = 2130837791;
    public static final int stat_sys_data_flaight = 2130837792;
    public static final int stat_sys_data_vpn = 2130837793;
    public static final int stat_sys_locationserices = 2130837794;
    public static final int stat_sys_orientation_lock = 2130837795;
    /**
     * ringer_silent, ringer_vibrate and signal_flightmode have no stat_noti_ counterpart. Their
     * three ids push the later entries out of step, so stat_sys_signal_wt_0 (799) is 40 above
     * stat_noti_signal_wt_0 (759), not 37.
     */
    public static final int stat_sys_ringer_silent = 2130837796;
    public static final int stat_sys_ringer_vibrate = 2130837797;
    public static final int stat_sys_signal_flightmode = 2130837798;
    public static final int stat_sys_signal_wt_0 = 2130837799;
    public static final int stat_sys_signal_wt_1 = 2130837800;
    public static final int stat_sys_signal_wt_2 = 2130837801;
    public static final int stat_sys_signal_wt_3 = 2130837802;
    public static final int stat_sys_signal_wt_4 = 2130837803;
    /**
     * stat_sys_vibration adds one more id with no stat_noti_ counterpart. Because of it,
     * stat_sys_wifi_signal_0 (805) is 41 above stat_noti_wifi_signal_0 (764).
     */
    public static final int stat_sys_vibration = 2130837804;
    public static final int stat_sys_wifi_signal_0 = 2130837805;
    public static final int stat_sys_wifi_signal_0_fully = 2130837806;
    public static final int stat_sys_wifi_signal_2_fully = 2130837807;
    public static final int stat_sys_wifi_signal_4_fully = 2130837808;
    /**
     * status_bar_close_on and close_over take 809 and 810, followed by status_bar_expand_bg at
     * 811.
     */
    public static final int status_bar_close_on = 2130837809;
    public static final int status_bar_close_over = 2130837810;
    public static final int status_bar_expand_bg = 2130837811;
    public static final int tab_button_left = 2130837812;
    public static final int tab_button_right = 2130837813;
    public static final int topbar_bg = 2130837814;
    public static final int trans_status_bar = 2130837815;
    /**
     * unselect (816) and select (2130837724, earlier in the list) are separate ids 92 apart, not
     * neighbours.
     */
    public static final int unselect = 2130837816;
    /**
     * wheel is the last name in alphabetical order, at 2130837817.
     */
    public static final int wheel = 2130837817;
    /**
     * Highest id, 2130837818, one past wheel. This entry breaks the alphabetical order of the rest
     * of the list: by spelling it would sit after trans_status_bar, yet it holds the final value.
     */
    public static final int translucent_background = 2130837818;
}
