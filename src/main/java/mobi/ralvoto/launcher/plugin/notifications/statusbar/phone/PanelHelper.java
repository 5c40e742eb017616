package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.content.Context;

import mobi.ralvoto.launcher.plugin.notifications.remote.NotiStatusBarView;

/**
 * Holds the panel's mini status bar for the status bar.
 */
final class PanelHelper {
    final Context context;
    final NotiStatusBarView statusBarView;

    PanelHelper(Context context, NotiStatusBarView statusBarView) {
        this.context = context;
        this.statusBarView = statusBarView;
    }
}
