/*
 * Runs on the looper of the thread that created it and sends two kinds of message to the callbacks
 * in RalvotoStatusBarService.callbacks. A notification message goes to each client unless the
 * AppConfigManager filter rejects that pair of client package and source package. A
 * foreground-package message goes only to clients whose package starts with the notifications or
 * screenlocker plugin prefix. Each delivery loop sits between beginBroadcast and finishBroadcast,
 * and lastPackage keeps the previous foreground package from one message to the next.
 */
package mobi.ralvoto.launcher.plugin.notifications.service;

import android.app.Notification;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;


/**
 * 发送Notification的handler
 * 
 * @see Handler
 */
final class NotificationHandler extends Handler {

    NotificationHandler() {
    }

    @Override
    public final void handleMessage(Message msg) {
        // Created in RalvotoStatusBarService.onCreate, so messages run on the looper of that
        // thread.
        switch (msg.what) {
        case MSG_NOTIFICATION_CHANGED:
            Bundle data = msg.getData();
            if (data != null) {
                Notification notification = data.getParcelable("notification");
                // beginBroadcast snapshots the registered callbacks and returns their count.
                // finishBroadcast below must follow, because RemoteCallbackList rejects a new
                // beginBroadcast while one is still open.
                int count = RalvotoStatusBarService.callbacks.beginBroadcast();
                Log.i("RalvotoStatusBarService", "handleMessage... Notification : " + notification + " Callbacks Size = " + count);
                for (int i = 0; i < count; ++i) {
                    try {
                        final String key = RalvotoStatusBarService.callbacks.getBroadcastItem(i).getPackageName();
                        final String pkgName = data.getCharSequence("package_name").toString();
                        // A true result means this client is skipped; false means onNotification
                        // is called with the source package and the notification.
                        boolean isFilter = RalvotoStatusBarService.filter.filterNotification(key, pkgName, notification);
                        if (!isFilter) {
                            Log.w("RalvotoStatusBarService", "handleMessage... Notification call client  : " + key);
                            RalvotoStatusBarService.callbacks.getBroadcastItem(i).onNotification(pkgName, notification);
                        }else {
                            Log.w("RalvotoStatusBarService", "handleMessage...  Notification filter client  : " + key);
                        }

                    } catch (RemoteException e) {
                        // A RemoteException, such as one from a client whose process has died,
                        // only skips that client; the loop goes on to the next index.
                        e.printStackTrace();
                    }
                }
                RalvotoStatusBarService.callbacks.finishBroadcast();
            }
            break;
        case MSG_PACKAGE_CHANGED:
            data = msg.getData();
            if (data != null) {
                String packageName = data.getString("package_name");
                int count = RalvotoStatusBarService.callbacks.beginBroadcast();
                Log.i("RalvotoStatusBarService", "handleMessage... PackageChange from " + lastPackage + " to " + packageName);
                for (int i = 0; i < count; ++i) {
                    try {
                        final String key = RalvotoStatusBarService.callbacks.getBroadcastItem(i).getPackageName();
                        // 只有通知和锁屏插件才会收到前台应用的变化
                        boolean isFilter = key.startsWith("mobi.ralvoto.launcher.plugin.notifications") ? false : (key.startsWith("mobi.ralvoto.launcher.plugin.screenlocker") ? false : true);
                        // For example, a client package beginning with the screenlocker prefix
                        // gets isFilter false and is called, while any package outside both
                        // prefixes gets true and is skipped.
                        if (!isFilter) {
                            Log.w("RalvotoStatusBarService", "handleMessage... PackageChange call client : " + key);
                            // The first change after this handler is created reports null as the
                            // old package, because lastPackage starts as null.
                            RalvotoStatusBarService.callbacks.getBroadcastItem(i).onPackageChange(lastPackage, packageName);
                        } else {
                            Log.w("RalvotoStatusBarService", "handleMessage... PackageChange filter client  : " + key);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                RalvotoStatusBarService.callbacks.finishBroadcast();
                // Updated only after the loop, so clients see the previous value as the "from"
                // package. It is updated even when every client was filtered out or none are
                // registered.
                lastPackage = packageName;
            }
            break;
        default:
            // Any other what code falls through to Handler's default handling.
            super.handleMessage(msg);
            break;
        }
    }

    /**
     * Message codes posted by RalvotoStatusBarService. They only need to differ from each other.
     */
    static final int MSG_NOTIFICATION_CHANGED = 10001;
    static final int MSG_PACKAGE_CHANGED = 10002;
    private String lastPackage = null;

}
