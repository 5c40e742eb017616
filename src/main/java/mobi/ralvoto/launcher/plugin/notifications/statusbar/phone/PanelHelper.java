/*
 * The constructor ignores its context and status bar view, so an instance keeps no state and does
 * nothing.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.content.Context;

import mobi.ralvoto.launcher.plugin.notifications.remote.NotiStatusBarView;

/**
 * PhoneStatusBar keeps one for the panel's mini status bar and calls nothing on it.
 */
final class PanelHelper {
    PanelHelper(Context context, NotiStatusBarView statusBarView) {
    }
}
