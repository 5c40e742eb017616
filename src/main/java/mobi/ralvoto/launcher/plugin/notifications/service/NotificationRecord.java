/*
 * Service-side record of one posted notification. Its identity fields are fixed at construction,
 * and statusBarKey is the only mutable part, linking the record to its entry in
 * NotificationFilter.
 */
package mobi.ralvoto.launcher.plugin.notifications.service;

import android.app.Notification;
import android.os.IBinder;

/**
 * One posted notification as NotificationManagerService keeps it, with the key of its status bar
 * entry while it is shown.
 */
final class NotificationRecord {
    final String pkg;
    final String tag;
    final int id;
    final int uid;
    final int initialPid;
    final int userId;
    final Notification notification;
    /**
     * Starts null; it holds the key returned by NotificationFilter.addNotification, which
     * updateNotification and removeNotification need.
     */
    IBinder statusBarKey;

    NotificationRecord(String pkg, String tag, int id, int uid, int initialPid, int userId,
            Notification notification) {
        this.pkg = pkg;
        this.tag = tag;
        this.id = id;
        this.uid = uid;
        this.initialPid = initialPid;
        this.userId = userId;
        this.notification = notification;
    }
}
