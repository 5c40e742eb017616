/*
 * Reacts to license status events. onRegistered turns the notifications service on; onLifecycleEnd
 * records that status arrived, turns the service off, stores false under the notification
 * preference key and shuts the application down.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.util.Log;

import mobi.ralvoto.license.StatusListener;
import mobi.ralvoto.launcher.plugin.notifications.service.RalvotoNotificationsService;

final class AppLifecycleListener implements StatusListener {
    final SystemUIApplication app;

    AppLifecycleListener(SystemUIApplication app) {
        this.app = app;
    }

    @Override
    public final void onLifecycleEnd() {
        // Marked first so the log line below shows the updated statusReceived value.
        SystemUIApplication.markStatusReceived(this.app);
        Log.i("SystemUIApplication", "onLifecycleEnd is called lifecycleOver " + this.app.statusReceived + " ...");
        RalvotoNotificationsService.setEnabled(false);
        SystemUIApplication.writeBooleanPref(this.app.getApplicationContext(), "ralvoto_notification", false);
        this.app.shutdown();
    }

    @Override
    public final void onRegistered() {
        Log.i("SystemUIApplication", "onRegistered is called lifecycleOver " + this.app.statusReceived + " ...");
        RalvotoNotificationsService.setEnabled(true);
    }
}
