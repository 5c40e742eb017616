// Stand-in for the maker's monitor library: binds the app's RalvotoStatusBarService, registers a
// NotificationCallback keyed by the target package (else the app's own), and hands notifications to
// its listeners and foreground package changes to its callbacks.
package mobi.ralvoto.monitor;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

import mobi.ralvoto.remote.NotificationCallback;
import mobi.ralvoto.remote.StatusBarRegistry;

public class StatusMonitor {
    private static final String SERVICE =
            "mobi.ralvoto.launcher.plugin.notifications.service.RalvotoStatusBarService";
    private final Context context;
    private final ArrayList<MonitorListener> listeners = new ArrayList<MonitorListener>();
    private final ArrayList<MonitorCallback> callbacks = new ArrayList<MonitorCallback>();
    private String targetPackage;
    private Intent intent;
    private NotificationCallback callback;
    private StatusBarRegistry registry;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            registry = StatusBarRegistry.Stub.asInterface(binder);
            try {
                registry.registerCallback(callback);
            } catch (RemoteException e) {
                Log.w("StatusMonitor", "registerCallback failed", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            registry = null;
        }
    };

    public StatusMonitor(Context context) {
        this.context = context;
    }

    /** Names the service to bind. */
    public void init() {
        intent = new Intent().setClassName(context.getPackageName(), SERVICE);
    }

    /** Makes the callback the service will call. */
    public void prepare() {
        callback = new NotificationCallback.Stub() {
            @Override
            public String getPackageName() {
                return targetPackage != null ? targetPackage : context.getPackageName();
            }

            @Override
            public void onNotification(String pkgName, Notification notification) {
                for (MonitorListener listener : new ArrayList<MonitorListener>(listeners)) {
                    listener.onNotification(pkgName, notification);
                }
            }

            @Override
            public void onPackageChange(String oldPackage, String newPackage) {
                for (MonitorCallback cb : new ArrayList<MonitorCallback>(callbacks)) {
                    cb.onPackageChanged(oldPackage, newPackage);
                }
            }
        };
    }

    public void addListener(MonitorListener listener) {
        listeners.add(listener);
    }

    public void addCallback(MonitorCallback cb) {
        callbacks.add(cb);
    }

    public void setTargetPackage(String pkg) {
        targetPackage = pkg;
    }

    public void start() {
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void stop() {
        if (registry != null) {
            try {
                registry.unregisterCallback(callback);
            } catch (RemoteException e) {
                Log.w("StatusMonitor", "unregisterCallback failed", e);
            }
            registry = null;
        }
        if (bound) {
            context.unbindService(connection);
            bound = false;
        }
    }
}
