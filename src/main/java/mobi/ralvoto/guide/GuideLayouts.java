/*
 * Names the layouts of the guide screen, its two kinds of list row (app and section title), and
 * the download notification.
 */
package mobi.ralvoto.guide;

import mobi.ralvoto.launcher.plugin.notifications.R;

/**
 * Layout ids of the guide, from the app's resources.
 */
public final class GuideLayouts {
    public static final int main = R.layout.guide_uesr_guide_main;
    public static final int info_item = R.layout.guide_info_item;
    public static final int info_title_item = R.layout.guide_info_title_item;
    public static final int download_notification = R.layout.guide_download_notification_layout;
}
