/*
 * Binder stub that adds and removes NotificationCallback objects in the shared
 * RalvotoStatusBarService.callbacks list. Null callbacks are ignored, and the boolean result of
 * each call is only logged.
 */
package mobi.ralvoto.launcher.plugin.notifications.service;

import android.util.Log;

import mobi.ralvoto.remote.NotificationCallback;
import mobi.ralvoto.remote.RemoteCallbackBase;

final class StatusBarStub extends RemoteCallbackBase {
    final RalvotoStatusBarService service;


    StatusBarStub(RalvotoStatusBarService service) {
        this.service = service;
    }
    @Override
    public final void unregisterCallback(NotificationCallback cb){
        if (cb != null) {
            boolean ret = RalvotoStatusBarService.callbacks.unregister(cb);
            Log.i("RalvotoStatusBarService", "unregisterNotificationCallback cb " + cb + " mCallbacks : " + RalvotoStatusBarService.callbacks + " ret = " + ret);
        }
    }

    @Override
    public final void registerCallback(NotificationCallback cb) {
        if (cb != null) {
            // RemoteCallbackList keys entries by the callback's binder, so a client that registers
            // twice still has one entry.
            boolean ret = RalvotoStatusBarService.callbacks.register(cb);
            Log.i("RalvotoStatusBarService", "registerNotificationCallback cb " + cb + " mCallbacks : " + RalvotoStatusBarService.callbacks + " ret = " + ret);
        }
    }
}
