/*
 * Lists integer IDs for dimension resources, one public static final int per name, 107 in all.
 * Because each is a compile-time constant, javac inlines the number into every class that reads
 * it, so a class compiled against an older copy keeps the old number until it is rebuilt. The
 * numbers are handles, not measurements: a size such as status_bar_height is read through its ID,
 * and the int itself carries no pixel or density value.
 */
package mobi.ralvoto.wallpaper;

/**
 * Only static constants are declared here, so callers reach them through the class name, for
 * example R$dimen.item_height, and no state is shared beyond these fixed values.
 */
public final class R$dimen
{
    /**
     * activity_horizontal_margin holds the lowest value, 2131099648, and the IDs run without gaps
     * up to status_bar_time_margin_top at 2131099754. The 107 fields therefore map to 107 distinct
     * numbers, and any two names compare unequal.
     */
    public static final int activity_horizontal_margin = 2131099648;
    public static final int activity_title_size = 2131099655;
    public static final int activity_vertical_margin = 2131099649;
    public static final int btn_text_size = 2131099681;
    /**
     * Field order is alphabetical while values are not: collapse_accel is 2131099709, but
     * collapse_min_display_fraction, listed next, is 2131099706. No ID can be derived from a
     * neighbour by adding or subtracting one.
     */
    public static final int collapse_accel = 2131099709;
    public static final int collapse_min_display_fraction = 2131099706;
    public static final int drag_item_normal_height = 2131099735;
    public static final int espg_icon_paddingLeft = 2131099654;
    public static final int espg_textview_big_big_size = 2131099650;
    public static final int espg_textview_big_size = 2131099651;
    public static final int espg_textview_size = 2131099652;
    public static final int espg_textview_small_size = 2131099653;
    /**
     * ralvoto_browser_promot_msg_height breaks the alphabetical run between the espg_ and expand_
     * entries. Its value, 2131099660, still falls inside the contiguous range, so it stays unique.
     */
    public static final int ralvoto_browser_promot_msg_height = 2131099660;
    public static final int expand_accel = 2131099708;
    public static final int expand_min_display_fraction = 2131099707;
    public static final int fling_collapse_min_velocity = 2131099704;
    public static final int fling_expand_min_velocity = 2131099703;
    public static final int fling_gesture_max_x_velocity = 2131099705;
    public static final int global_screenshot_bg_padding = 2131099710;
    /**
     * half_status_bar_height (2131099658) and status_bar_height (2131099657) are separate IDs.
     * Nothing in this class ties one value to the other, so changing one leaves the other as it
     * is.
     */
    public static final int half_status_bar_height = 2131099658;
    public static final int icon_paddingTop = 2131099661;
    public static final int ios_activity_reture_btn_title_size = 2131099665;
    public static final int ios_activity_title_size = 2131099664;
    public static final int ios_container_descliption_size = 2131099667;
    public static final int ios_container_header_size = 2131099666;
    public static final int ios_list_line_body_text_size = 2131099669;
    public static final int ios_list_line_header_text_size = 2131099668;
    public static final int ios_setting_line_custom_margin_left = 2131099662;
    public static final int ios_setting_line_custom_margin_right = 2131099663;
    public static final int iphone_dlg_promot_btn_size = 2131099659;
    public static final int item_height = 2131099676;
    public static final int item_width = 2131099675;
    public static final int license_iphone_dlg_promot_btn_size = 2131099656;
    public static final int list_item_height = 2131099678;
    public static final int list_item_icon_height = 2131099680;
    public static final int list_item_icon_width = 2131099679;
    public static final int list_item_width = 2131099677;
    public static final int navigation_bar_deadzone_size = 2131099692;
    public static final int notifcation_setting_item_text = 2131099736;
    public static final int notification_divider_height = 2131099700;
    public static final int notification_height = 2131099693;
    public static final int notification_row_content_miniheight = 2131099695;
    /**
     * notification_setting_padding_top (2131099750) comes before
     * notification_setting_padding_right (2131099751) in value, the reverse of the field order.
     */
    public static final int notification_setting_padding_right = 2131099751;
    public static final int notification_setting_padding_top = 2131099750;
    public static final int notification_title_height = 2131099694;
    public static final int peek_window_y_offset = 2131099691;
    /**
     * sb_pading_left and sb_pading_right sit apart at 2131099752 and 2131099753. The other 24 sb_
     * entries fill 2131099711 to 2131099734 exactly, one value each.
     */
    public static final int sb_expaned_date_line_height = 2131099718;
    public static final int sb_item_bottom_line = 2131099734;
    public static final int sb_item_content_size = 2131099732;
    public static final int sb_item_icon_size = 2131099729;
    public static final int sb_item_im_tv_margin = 2131099727;
    public static final int sb_item_padding_bottom = 2131099723;
    public static final int sb_item_padding_left = 2131099724;
    public static final int sb_item_padding_right = 2131099726;
    public static final int sb_item_padding_top = 2131099722;
    public static final int sb_item_time_size = 2131099733;
    public static final int sb_item_title_icon_size = 2131099728;
    public static final int sb_item_title_padding_right = 2131099725;
    public static final int sb_item_title_size = 2131099731;
    public static final int sb_item_tv_tv_margin = 2131099730;
    public static final int sb_pading_left = 2131099752;
    public static final int sb_pading_right = 2131099753;
    public static final int sb_sb_margin_bottom = 2131099720;
    public static final int sb_sb_margin_out = 2131099711;
    public static final int sb_sb_margin_top = 2131099719;
    public static final int sb_sb_padding_in = 2131099712;
    public static final int sb_sb_text_clear_size = 2131099714;
    public static final int sb_sb_text_im_margin = 2131099716;
    public static final int sb_sb_text_img_size = 2131099717;
    public static final int sb_sb_text_signal_size = 2131099713;
    public static final int sb_sb_text_text_margin = 2131099715;
    public static final int sb_short_margin_bottom = 2131099721;
    public static final int self_collapse_velocity = 2131099702;
    public static final int self_expand_velocity = 2131099701;
    public static final int setting_line_drawable_padding = 2131099672;
    public static final int setting_line_footer_margin_right = 2131099671;
    public static final int setting_line_header_margin_left = 2131099670;
    public static final int setting_line_padding_h = 2131099673;
    public static final int setting_line_padding_v = 2131099674;
    public static final int shortcut_bottom_padding = 2131099739;
    public static final int shortcut_center_padding = 2131099740;
    /**
     * shortcut_height, shortcut_top_padding, shortcut_bottom_padding and shortcut_center_padding
     * take 2131099737 to 2131099740 in that order, which differs from the listed order.
     */
    public static final int shortcut_height = 2131099737;
    public static final int shortcut_top_padding = 2131099738;
    public static final int status_bar_battery_textsize = 2131099744;
    public static final int status_bar_edge_ignore = 2131099682;
    public static final int status_bar_height = 2131099657;
    public static final int status_bar_icon_drawing_alpha = 2131099698;
    public static final int status_bar_icon_drawing_size = 2131099697;
    public static final int status_bar_icon_padding = 2131099699;
    public static final int status_bar_icon_size = 2131099696;
    public static final int status_bar_operator_name_margin_top = 2131099741;
    public static final int status_bar_operator_name_textsize = 2131099742;
    public static final int status_bar_recents_app_description_text_size = 2131099688;
    /**
     * The status_bar_recents_ entries occupy 2131099683 to 2131099690, eight consecutive values.
     */
    public static final int status_bar_recents_app_icon_max_height = 2131099684;
    public static final int status_bar_recents_app_icon_max_width = 2131099683;
    public static final int status_bar_recents_app_label_text_size = 2131099687;
    public static final int status_bar_recents_fading_edge_length = 2131099689;
    public static final int status_bar_recents_right_glow_margin = 2131099690;
    public static final int status_bar_recents_thumbnail_height = 2131099686;
    public static final int status_bar_recents_thumbnail_width = 2131099685;
    public static final int status_bar_time_margin_top = 2131099754;
    public static final int status_bar_time_textsize = 2131099743;
    public static final int widget_open_margin = 2131099749;
    /**
     * workspace_cell_width, workspace_cell_height, workspace_width and workspace_height hold
     * 2131099745 to 2131099748. In both pairs width precedes height in value, although the fields
     * list height first.
     */
    public static final int workspace_cell_height = 2131099746;
    public static final int workspace_cell_width = 2131099745;
    public static final int workspace_height = 2131099748;
    public static final int workspace_width = 2131099747;
}
