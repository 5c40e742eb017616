package mobi.ralvoto.launcher.plugin.notifications.statusbar;

import android.os.IBinder;

import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarNotification;

/**
 * Carries the token and notification for add and update messages.
 */
final class MessagePayload {
    final NotificationController owner;
    IBinder token;
    StatusBarNotification notification;

    MessagePayload(NotificationController owner) {
        this.owner = owner;
    }
}
