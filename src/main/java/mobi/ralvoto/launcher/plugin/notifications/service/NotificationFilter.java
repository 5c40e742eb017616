/*
 * A process-wide singleton that holds the shown notifications in insertion order, under Binder
 * keys it makes itself. The service side calls add, update and remove, which change the map and
 * then forward to the status bar controller if one has registered. register gives a newly attached
 * status bar a snapshot, plus the controller that receives later changes. In the other direction,
 * requests from the status bar go straight to the listener the service set, so setListener must
 * run before any of them.
 */
package mobi.ralvoto.launcher.plugin.notifications.service;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarIconList;
import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarNotification;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.NotificationController;

/**
 * Stands between NotificationManagerService and the status bar: keeps the notifications shown
 * under their keys, passes changes to the registered status bar, and hands the status bar's
 * requests back to the service's listener.
 */
public final class NotificationFilter {
    /**
     * Created lazily under the class lock, so concurrent first calls still get one instance.
     */
    private static NotificationFilter instance;
    private final LinkedHashMap<IBinder, StatusBarNotification> notifications =
            new LinkedHashMap<IBinder, StatusBarNotification>();
    /**
     * One Binder made per filter and handed to each status bar that registers.
     */
    private final IBinder token = new Binder();
    private NotificationListener listener;
    private NotificationController controller;

    public static synchronized NotificationFilter getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationFilter();
        }
        return instance;
    }

    final void setListener(NotificationListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the status bar's controller for later changes and fills the given containers with the
     * current state: no icons, no disable flags (switches stay 0), the shown notifications paired
     * with their keys, and this filter's token.
     */
    public final synchronized void register(NotificationController controller, StatusBarIconList iconList,
            ArrayList keys, ArrayList notificationList, int[] switches, ArrayList binders) {
        this.controller = controller;
        // Copies in insertion order, so keys and notificationList end up parallel: keys.get(i) is
        // the key of notificationList.get(i).
        for (Iterator it = notifications.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            keys.add(entry.getKey());
            notificationList.add(entry.getValue());
        }
        binders.add(token);
    }

    public final synchronized IBinder addNotification(StatusBarNotification notification) {
        // A fresh Binder per call, so posting the same notification twice gives two entries.
        // Callers keep the returned key to update or remove the entry.
        IBinder key = new Binder();
        notifications.put(key, notification);
        // With no controller yet, the notification is only stored; a later register delivers it in
        // the snapshot.
        if (controller != null) {
            controller.addNotification(key, notification);
        }
        return key;
    }

    public final synchronized void updateNotification(IBinder key, StatusBarNotification notification) {
        // put also inserts an unknown key, and an existing key keeps its original position in the
        // LinkedHashMap.
        notifications.put(key, notification);
        if (controller != null) {
            controller.updateNotification(key, notification);
        }
    }

    public final synchronized void removeNotification(IBinder key) {
        // The controller hears of a removal only when the key was present, so an unknown or
        // repeated key is ignored.
        if (notifications.remove(key) != null && controller != null) {
            controller.removeNotification(key);
        }
    }

    public final void onNotificationError(String pkg, String tag, int id, int uid, int initialPid) {
        // These pass-through calls are not synchronized and run on the caller's thread; a null
        // listener throws here.
        listener.onNotificationError(pkg, tag, id, uid, initialPid);
    }

    /** A row was dismissed: the notification of the package with that layout id and tag goes. */
    public final void onNotificationClear(String pkg, int layoutId, String tag) {
        listener.onRemoveNotificationByLayout(pkg, layoutId, tag);
    }

    public final void removeNotificationsFromPackage(String pkg) {
        listener.onPackageRemoved(pkg);
    }

    public final void onClearAllStarted() {
        // Only logs; nothing reaches the listener.
        Log.d("NotificationFilter", "onClearAllStarted");
    }

    public final void onClearAllNotifications() {
        listener.onClearAll();
    }
}
