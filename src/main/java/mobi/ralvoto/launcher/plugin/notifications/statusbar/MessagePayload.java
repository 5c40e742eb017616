package mobi.ralvoto.launcher.plugin.notifications.statusbar;

import android.os.IBinder;

import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarNotification;

/**
 * Carries the token and notification for add and update messages. The byte argument is ignored.
 */
final class MessagePayload {
    final NotificationController owner;
    IBinder token;
    StatusBarNotification notification;

    private MessagePayload(NotificationController owner) {
        this.owner = owner;
    }

    MessagePayload(NotificationController owner, byte unused) {
        this(owner);
    }
}
