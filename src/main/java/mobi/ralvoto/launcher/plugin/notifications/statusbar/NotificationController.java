/*
 * Receives add, update and remove calls from NotificationFilter and posts them as messages to its
 * StatusBarHandler, which passes them on to the listener. All three go through one handler queue,
 * so they reach the listener in the order they were called.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar;

import android.os.IBinder;
import android.os.Message;

import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarIconList;
import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarNotification;

/**
 * The status bar's side of NotificationFilter: turns notification changes, from any thread, into
 * messages that StatusBarHandler delivers to the listener on the main thread, in order.
 */
public final class NotificationController {
    /**
     * The what codes the handler switches on. Add and update carry a MessagePayload; remove
     * carries the bare key.
     */
    static final int MSG_ADD_NOTIFICATION = 0x20000;
    static final int MSG_UPDATE_NOTIFICATION = 0x30000;
    static final int MSG_REMOVE_NOTIFICATION = 0x40000;

    final StatusBarListener listener;
    final StatusBarIconList iconList;
    private final StatusBarHandler handler;

    public NotificationController(StatusBarListener listener, StatusBarIconList iconList) {
        this.listener = listener;
        this.iconList = iconList;
        this.handler = new StatusBarHandler(this);
    }

    public final void addNotification(IBinder key, StatusBarNotification notification) {
        sendPayload(MSG_ADD_NOTIFICATION, key, notification);
    }

    public final void updateNotification(IBinder key, StatusBarNotification notification) {
        sendPayload(MSG_UPDATE_NOTIFICATION, key, notification);
    }

    public final void removeNotification(IBinder key) {
        // Remove needs only the key, so the key is sent as the message's obj with no payload.
        handler.obtainMessage(MSG_REMOVE_NOTIFICATION, key).sendToTarget();
    }

    private void sendPayload(int what, IBinder key, StatusBarNotification notification) {
        MessagePayload payload = new MessagePayload(this);
        payload.token = key;
        payload.notification = notification;
        // Message.obtain reuses a pooled message, and sendToTarget queues it on the handler.
        Message.obtain(handler, what, payload).sendToTarget();
    }
}
