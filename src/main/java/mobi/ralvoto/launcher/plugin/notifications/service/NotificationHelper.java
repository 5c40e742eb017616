/*
 * Posts and cancels notifications directly on the NotificationManagerService singleton. init must
 * run first with a real context, because cancelPackage asks for the singleton with a null context
 * and depends on it already existing.
 */
package mobi.ralvoto.launcher.plugin.notifications.service;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

/**
 * 直接通过{@link NotificationManagerService}发送和取消Notification的辅助类
 */
public final class NotificationHelper {
    private static String tag = "NotificationManager";
    private static boolean debug = true;
    private int notificationLimit = 100;
    private Context mContext;

    public NotificationHelper(Context context) {
        mContext = context;
    }

    public final void postNotification(String pkgName, Notification notification) {
        // Every post here goes in with id 0, so any other value written back into idOut is logged
        // as a mismatch. If the service defers or rejects the post, idOut keeps its initial 0.
        int[] idOut = new int[1];
        if (debug) Log.v(tag, pkgName + ": notify(" + 0 + ", " + notification +
                    ") mContext=" + mContext);
        try {
            final NotificationManagerService service = NotificationManagerService.getInstance(mContext);
            service.enqueueNotification(pkgName, notification, idOut);
            if (debug) Log.v(tag, pkgName + "idOut[0]" + idOut[0]);
            if (idOut[0] != 0) {
                Log.w(tag, "notify: id corrupted: sent " + 0 + ", got back " + idOut[0]);
            }
        } catch (Exception e) {
            Log.e(tag, e.toString() + "+++++++++++++++++++++++===");
        }
    }

    /**
     * Creates the notification manager with the application context, so that cancelPackage finds
     * it.
     */
    public static void init(Context context) {
        NotificationManagerService.getInstance(context);
    }

    public static void cancelPackage(String pkgName) {
        try {
            // The null context works only once init or an earlier post has created the singleton.
            // Otherwise the call throws, the catch below ignores it, and nothing is cancelled.
            final NotificationManagerService service = NotificationManagerService.getInstance(null);
            service.cancelPackageNotifications(pkgName);
        } catch (Exception e) {

        }
    }

}
