/*
 * Names the guide's string resources for the download notices and for the section titles and
 * status texts of its list.
 */
package mobi.ralvoto.guide;

import mobi.ralvoto.launcher.plugin.notifications.R;

/**
 * String ids of the guide, from the app's resources.
 */
public final class GuideStrings {
    public static final int already_downloading = R.string.already_downloading;
    public static final int download_ticker = R.string.download_ticker;
    /**
     * DownloadCallback formats this with the app's title as an argument.
     */
    public static final int download_failed = R.string.download_failed;
    public static final int failed = R.string.guide_failed;
    public static final int current_app = R.string.guide_current_app;
    public static final int dependencies = R.string.guide_dependencies;
    public static final int options = R.string.guide_options;
    public static final int installed = R.string.guide_installed;
    public static final int download = R.string.guide_download;
}
