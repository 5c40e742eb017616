/*
 * A reduced in-process notification manager, kept as a lazily created singleton. Posts go through
 * enqueueNotificationInternal, which stores a NotificationRecord in notificationList and mirrors
 * it to the NotificationFilter (statusBar) by adding, updating or removing, and keeps the returned
 * key on the record. Removals go through dismissRecord, which undoes that mirroring. Notifications
 * from the android, systemui and usbui packages are handed to DelayedPostHandler unless power is
 * connected. The list is shared with NotificationListenerAdapter and PackageEventReceiver, and the
 * shown callers lock on it before touching it.
 */
package mobi.ralvoto.launcher.plugin.notifications.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;

import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarNotification;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.policy.NotificationReceiverController;

/**
 * 系统中NotificationManagerService的简化。
 *
 */
public final class NotificationManagerService {
    final IBinder token = new Binder();
    /**
     * Raw list of NotificationRecord in posting order. A replacement keeps the position of the
     * record it replaces.
     */
    final ArrayList notificationList;
    final Context context;
    final ActivityManager activityManager;
    private NotificationFilter statusBar;
    private NotificationListener listener;
    private static NotificationManagerService instance;
    private BroadcastReceiver receiver;
    private static Handler delayedPostHandler = null;
    /**
     * Set by DelayedPostHandler just before a replay. If the replay is still blocked, the final
     * branch of enqueueNotificationInternal clears it and drops the notification instead of
     * deferring it again.
     */
    boolean delayedPosting = false;

    private NotificationManagerService(Context context, NotificationFilter notificationFilter) {
        notificationList = new ArrayList();
        receiver = new PackageEventReceiver(this);
        listener = new NotificationListenerAdapter(this);
        this.context = context;
        activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        statusBar = notificationFilter;
        // The listener is handed over before the receivers are registered, so filter callbacks can
        // reach this instance as soon as it exists.
        statusBar.setListener(listener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        this.context.registerReceiver(receiver, filter);

        // Register for package removal events
        filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addAction(Intent.ACTION_PACKAGE_RESTARTED);
        filter.addDataScheme("package");
        this.context.registerReceiver(receiver, filter);
        // Apps-unavailable broadcasts carry their packages in an extra and have no package URI, so
        // they need a filter without the "package" data scheme. A filter with a data scheme does
        // not match an intent that has no data.
        filter = new IntentFilter();
        filter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        this.context.registerReceiver(receiver, filter);
    }

    /**
     * Not synchronized. The first call's context is kept and later arguments are ignored. The
     * DelayedPostHandler is created at the same point and binds to the looper of the calling
     * thread, so the first call must come from a thread that has a looper.
     */
    public static NotificationManagerService getInstance(Context context){
        if(instance == null){
            instance = new NotificationManagerService(context,NotificationFilter.getInstance(context));
            delayedPostHandler = new DelayedPostHandler(instance);
        }
        return instance;
    }

    public final void enqueueNotification(String pkgName, Notification notification, int[] idOut) {
        // Direct posts always use id 0 and a null tag. Two posts from one package therefore have
        // the same key, and only the content view's layout id tells them apart.
        int id = 0;
        int callingUid = Binder.getCallingUid();
        int callingPid = Binder.getCallingPid();
        String tag = null;
        // Ongoing notifications get ALL_USERS. PackageEventReceiver depends on this to find the
        // phone package's ongoing notification when a call ends.
        enqueueNotificationInternal(pkgName, callingUid, callingPid, tag, id,
            (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0 ? StatusBarNotification.ALL_USERS : StatusBarNotification.CALLING_USER, notification, idOut);
    }

    public final void enqueueNotificationInternal(String pkgName, int callingUid,
            int callingPid, String tag, int id, int userId, Notification notification,
            int[] idOut) {
        final String android_pkg = "android";
        final String usbui_pkg = "com.android.usbui";
        final String systemui_pkg = "com.android.systemui";
        // 系统包的通知只在powerConnected时直接处理，否则延迟再投递一次
        if (!android_pkg.equals(pkgName) && !systemui_pkg.equals(pkgName) && !usbui_pkg.equals(pkgName)
                || NotificationReceiverController.powerConnected) {
            NotificationRecord oldRecord = null;
            // Reset here so that a later blocked system post is deferred again rather than
            // dropped.
            delayedPosting = false;
            // Limit the number of notifications that any given package except the android
            // package can enqueue.
            if (!android_pkg.equals(pkgName)){
                synchronized (notificationList) {
                    final int N = notificationList.size();
                    int count = 0;
                    for (int i = 0; i < N; i++) {
                        final NotificationRecord r = (NotificationRecord)notificationList.get(i);
                        if (r.pkg.equals(pkgName)) {
                            // Each record of the same package increments count. With 49 existing
                            // records count never reaches 50 and the post goes ahead, making 50.
                            // With 50 existing records the post is rejected, so one package holds
                            // at most 50 records.
                            if (++count >= 50) {
                                Log.e("NotificationService", "Package has already posted " + count
                                        + " notifications.  Not showing more.  package=" + pkgName);
                                return;
                            }
                        }
                    }
                }
            }

            if (pkgName == null || notification == null ) {
                Log.e("NotificationService", "null not allowed: "
                        + "pkg=" + pkgName + " id=" + id + " notification=" + notification);
                return;
            }

            if (notification.contentView == null) {
                Log.e("NotificationService", "contentView required: "
                        + "pkg=" + pkgName + " id=" + id + " notification=" + notification);
                return;
            }

            synchronized (notificationList) {
                final NotificationRecord r = new NotificationRecord(pkgName, tag, id,
                        callingUid, callingPid, userId, notification);
                // With r passed, a match also needs the same layout id, so a same-key post with a
                // different layout is appended as a separate record.
                int index = indexOfNotification(pkgName, tag, id, r);
                if (index >= 0) {
                    final int N2 = notificationList.size();
                    boolean isSave = false;
                    // The record at index already has r's layout id, so this scan finds a match by
                    // the time it reaches index, and the replace branch is taken.
                    for (int i = 0; i < N2; i++) {
                        NotificationRecord record = (NotificationRecord)notificationList.get(i);
                        if (record.notification.contentView.getLayoutId() == r.notification.contentView.getLayoutId()) {
                            isSave = true;
                            break;
                        }
                    }
                    if (isSave) {
                        // Replaces the record in place, keeping its list position, and carries
                        // over the old record's foreground-service flag.
                        oldRecord = (NotificationRecord)notificationList.remove(index);
                        notificationList.add(index, r);
                        if (oldRecord != null) {
                            r.notification.flags |= (oldRecord.notification.flags&Notification.FLAG_FOREGROUND_SERVICE);
                        }
                    } else {
                        oldRecord = null;
                        notificationList.add(r);
                    }
                } else {
                    oldRecord = null;
                    // A new key is appended at the end of the list.
                    notificationList.add(r);
                }

                // Ensure if this is a foreground service that the proper additional
                // flags are set.
                if ((notification.flags&Notification.FLAG_FOREGROUND_SERVICE) != 0) {
                    notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
                }

                // === Update status bar notifications ===
                if (notification.icon != 0) {
                    StatusBarNotification n = new StatusBarNotification(pkgName, id, tag,
                            r.uid, r.initialPid, notification);
                    n.userId = r.userId;
                    if (oldRecord != null && oldRecord.statusBarKey != null) {
                        // The old key is reused so the status bar updates the existing entry
                        // instead of adding a second one.
                        r.statusBarKey = oldRecord.statusBarKey;
                        statusBar.updateNotification(r.statusBarKey, n);
                    } else {
                        r.statusBarKey = statusBar.addNotification(n);
                    }
                } else {
                    Log.d("NotificationService", "Ignoring notification with icon==0: " + notification);
                    if (oldRecord != null && oldRecord.statusBarKey != null) {
                        // ok, cancel it
                        statusBar.removeNotification(oldRecord.statusBarKey);
                    }
                }

            }
            // Reached only on the direct path. Deferred and rejected posts leave idOut untouched.
            idOut[0] = id;
        } else if (!delayedPosting) {
            NotificationRecord r = new NotificationRecord(pkgName, tag, id, callingUid, callingPid, userId, notification);
            Message msg = delayedPostHandler.obtainMessage(DelayedPostHandler.DELAYED_POST_MESSAGE);
            msg.obj = r;
            // Removing before sending keeps a single pending replay. If several system posts
            // arrive within 1500 ms, only the last one is replayed.
            delayedPostHandler.removeMessages(DelayedPostHandler.DELAYED_POST_MESSAGE);
            delayedPostHandler.sendMessageDelayed(msg, DelayedPostHandler.DELAYED_POST_DELAY);
        } else {
            delayedPosting = false;
        }
    }

    /**
     * The caller must already have taken r out of notificationList. sendDelete controls whether
     * the app's deleteIntent fires. Status-bar removal depends on the icon, matching the fact that
     * icon-0 records were never added.
     */
    final void dismissRecord(NotificationRecord r, boolean sendDelete) {
        // tell the app
        if (sendDelete) {
            if (r.notification.deleteIntent != null) {
                try {
                    r.notification.deleteIntent.send();
                } catch (PendingIntent.CanceledException ex) {
                    Log.w("NotificationService", "canceled PendingIntent for " + r.pkg, ex);
                }
            }
        }

        if (r.notification.icon != 0) {
            statusBar.removeNotification(r.statusBarKey);
            r.statusBarKey = null;
        }
    }

    final void cancelPackageNotifications(String pkg) {
    	synchronized (notificationList) {
            final ArrayList<NotificationRecord> notificationList = this.notificationList;
        	
            // Iterates from the end, so removing index i does not shift the indices not yet
            // visited.
            for (int i=notificationList.size()-1; i>=0; i--) {
                NotificationRecord r = notificationList.get(i);
                if (pkg.equals(r.pkg)) {
                    r = (NotificationRecord)this.notificationList.get(i);
                    this.notificationList.remove(i);
                    dismissRecord(r, false);
                }
            }
    	}
    }

    /**
     * Same removal as cancelPackageNotifications, but reports whether any record matched.
     * PackageEventReceiver calls this for each affected package.
     */
    final boolean removePackageNotifications(String pkgName) {
        boolean removed = false;
        synchronized (notificationList) {
            for (int i=notificationList.size()-1; i>=0; i--) {
                NotificationRecord r = (NotificationRecord)notificationList.get(i);
                if (r.pkg.equals(pkgName)) {
                    removed = true;
                    notificationList.remove(i);
                    dismissRecord(r, false);
                }
            }
        }
        return removed;
    }

    final void cancelAll() {
        Log.d("NotificationService","cancelAll()...");
        synchronized (notificationList) {
            final int size = notificationList.size();
            Log.d("NotificationService","cancelAll()... mNotificationList.size()=" + size);
        	// Iterates from the end so removals keep the remaining indices valid. For example,
        	// with records [android, app] only index 1 is removed, its deleteIntent fires, and the
        	// android record stays.
        	for (int i=size-1; i>=0; --i) {
                NotificationRecord r = (NotificationRecord) notificationList.get(i);
                final String android_pkg = "android";
                final String usbui_pkg = "com.android.usbui";
                final String systemui_pkg = "com.android.systemui";
                final String pkg = r.pkg;
                final boolean isSystemPackage = android_pkg.equals(pkg) || systemui_pkg.equals(pkg) || usbui_pkg.equals(pkg);
                if (!isSystemPackage) {
                    notificationList.remove(i);
                    dismissRecord(r, true);
                }
            }
        }
    }

    /**
     * Callers must hold the notificationList lock. A null record matches on tag, id and package
     * only, otherwise the layout id must match too. Returns the first match or -1.
     */
    final int indexOfNotification(String pkgName, String tag, int id, NotificationRecord record) {
    	ArrayList<NotificationRecord> notificationList = this.notificationList;
        final int N = notificationList.size();
        for (int i=0; i<N; i++) {
            NotificationRecord r = notificationList.get(i);
            // A null tag matches only records with a null tag; a non-null tag needs equals.
            if ((tag==null ? r.tag==null : tag.equals(r.tag))
                    && r.id == id && r.pkg.equals(pkgName)) {
                if (record == null) {
                    return i;
                } else if (r.notification.contentView.getLayoutId() == record.notification.contentView.getLayoutId()) {
                    return i;
                }
            }
        }
        return -1;
    }
}
