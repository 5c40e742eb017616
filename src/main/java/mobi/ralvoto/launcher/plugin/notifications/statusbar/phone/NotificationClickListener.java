/*
 * A click handler for one row. It holds the row's content intent, plus the package, tag and id
 * that are used only in the log line.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.app.PendingIntent;
import android.util.Log;
import android.view.View;

/**
 * A row click sends the notification's content intent and closes the panel.
 */
final class NotificationClickListener implements View.OnClickListener {
    final PhoneStatusBar statusBar;
    final PendingIntent intent;
    final String pkg;
    final String tag;
    final int id;

    NotificationClickListener(PhoneStatusBar statusBar, PendingIntent intent, String pkg, String tag, int id) {
        this.statusBar = statusBar;
        this.intent = intent;
        this.pkg = pkg;
        this.tag = tag;
        this.id = id;
    }

    @Override
    public final void onClick(View v) {
        try {
            // A cancelled intent is logged with the row's identity, and the click handling goes
            // on.
            intent.send();
        } catch (PendingIntent.CanceledException e) {
            Log.w(PhoneStatusBar.TAG, "Sending contentIntent failed: pkg=" + pkg + " tag=" + tag + " id=" + id, e);
        }
        // Collapses even when sending failed, so a tap always closes the panel.
        statusBar.animateCollapse();
    }
}
