/*
 * Bound service whose binder lets clients register NotificationCallback objects. Because handler
 * and callbacks are static, RalvotoNotificationsService can post without a reference to this
 * instance. sendNotification and sendPackageChange put their data in a Bundle and post it to
 * NotificationHandler, which does the delivery. Until onCreate has run, handler is null and both
 * send methods drop their data.
 */
package mobi.ralvoto.launcher.plugin.notifications.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.util.Log;

import mobi.ralvoto.remote.NotificationCallback;
import mobi.ralvoto.remote.RemoteCallbackBase;
import mobi.ralvoto.launcher.plugin.notifications.SystemUIApplication;
import mobi.ralvoto.launcher.plugin.notifications.config.AppConfigManager;

/**
 * 把Notification和前台应用的变化分发给已注册的回调。
 */
public class RalvotoStatusBarService extends Service {
    public static Handler handler = null;
    /**
     * Shared by StatusBarStub, which adds and removes entries, and NotificationHandler, which
     * iterates them. RemoteCallbackList drops a callback when its process dies.
     */
    static final RemoteCallbackList<NotificationCallback> callbacks = new RemoteCallbackList<NotificationCallback>();
    /**
     * Set once from the application's getColorConfig. NotificationHandler asks it, for each
     * client, whether a notification is delivered.
     */
    static AppConfigManager filter = null;
    private final RemoteCallbackBase binder = new StatusBarStub(this);

    public static void sendNotification(CharSequence pkgName, Notification n) {
        if (handler != null) {
            Message msg = handler.obtainMessage(NotificationHandler.MSG_NOTIFICATION_CHANGED);
            Bundle data = new Bundle();
            // The keys must match NotificationHandler's reads: the package is stored as a
            // CharSequence here and read with getCharSequence there.
            data.putCharSequence("package_name", pkgName);
            data.putParcelable("notification", n);
            msg.setData(data);
            // sendMessage only queues the message. Delivery runs later on the handler's looper, so
            // callers never block on remote clients.
            handler.sendMessage(msg);
        }
    }

    public static void sendPackageChange(String pkgName) {
        if (handler != null) {
            Message msg = handler.obtainMessage(NotificationHandler.MSG_PACKAGE_CHANGED);
            Bundle data = new Bundle();
            data.putString("package_name", pkgName);
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created on the service's main thread and kept in a static field, so a later onCreate
        // reuses the same handler and its lastPackage.
        if (handler == null) {
            handler = new NotificationHandler();
        }
        if (filter == null) {
            filter = ((SystemUIApplication) getApplication()).getColorConfig();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("RalvotoStatusBarService", "onBind : " + intent.getPackage());
        // Every bind returns the same stub, so all clients share one callback list.
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i("RalvotoStatusBarService", "onUnbind : " + intent.getPackage());
        return super.onUnbind(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.i("RalvotoStatusBarService", "onStart : " + intent.getPackage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("RalvotoStatusBarService", "onDestroy");
    }
}
