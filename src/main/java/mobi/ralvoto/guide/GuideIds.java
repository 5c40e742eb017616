/*
 * Maps the guide's view names onto view ids in the app's layouts, so the guide code refers to all
 * of them through one class.
 */
package mobi.ralvoto.guide;

import mobi.ralvoto.launcher.plugin.notifications.R;

/**
 * View ids of the guide's layouts, from the app's resources.
 */
public final class GuideIds {
    /**
     * Views of the download notification, updated by DownloadCallback.
     */
    public static final int notification_title = R.id.name;
    public static final int notification_percent = R.id.tv_progress;
    public static final int notification_progress = R.id.progressbar;
    /**
     * Views of the guide's main screen and of its list rows.
     */
    public static final int tips = R.id.tv_tips;
    public static final int list = R.id.list_view;
    public static final int skip = R.id.bt_skip;
    public static final int online_guide = R.id.bt_online_guide;
    public static final int icon = R.id.iv_icon;
    public static final int title = R.id.tv_title;
    public static final int info = R.id.tv_info;
    public static final int status = R.id.tv_status;
    public static final int item_title = R.id.tv_item_title;
}
