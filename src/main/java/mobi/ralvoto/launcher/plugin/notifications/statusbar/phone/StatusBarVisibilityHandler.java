/*
 * Turns queued messages into calls on one PhoneStatusBarView: what 11 calls showStatusBarView,
 * what 10 calls hideStatusBarView, and any other what is dropped.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the bar view's deferred show (11) and hide (10); while its height is overridden they defer
 * again.
 */
final class StatusBarVisibilityHandler extends Handler {
    /**
     * Fixed at construction, so every message acts on this one view.
     */
    final PhoneStatusBarView view;

    StatusBarVisibilityHandler(PhoneStatusBarView view) {
        this.view = view;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 11) {
            view.showStatusBarView();
        } else if (msg.what == 10) {
            view.hideStatusBarView();
        }
    }
}
