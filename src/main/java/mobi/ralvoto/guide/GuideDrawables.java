/*
 * Gives the guide code fixed names for the download icon and the fallback icon used when an icon
 * can't be loaded.
 */
package mobi.ralvoto.guide;

import mobi.ralvoto.launcher.plugin.notifications.R;

/**
 * Drawable ids of the guide, from the app's resources.
 */
public final class GuideDrawables {
    public static final int download_icon = R.drawable.guide_download;
    public static final int default_icon = R.drawable.guide_icon_substitude;
}
