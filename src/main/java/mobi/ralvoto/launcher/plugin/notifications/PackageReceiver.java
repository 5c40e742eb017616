/*
 * Keeps the app color config in step with installs and removals. An added package goes to
 * updateAppOnAdding; a removed package the config knows is flagged with standbyField2 = 1 and
 * saved through its provider, and unknown ones are ignored.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import mobi.ralvoto.launcher.plugin.notifications.config.App;
import mobi.ralvoto.launcher.plugin.notifications.config.AppConfigManager;

final class PackageReceiver extends BroadcastReceiver {
    final SystemUIService service;

    PackageReceiver(SystemUIService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AppConfigManager config = ((SystemUIApplication) this.service.getApplication()).getColorConfig();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            // The data string has the form package:<name>; substring(8) drops the eight-character
            // package: prefix, so package:com.example.app gives com.example.app.
            String packageName = intent.getDataString().substring(8);
            config.updateAppOnAdding(this.service.getApplicationContext(), packageName);
            return;
        }
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            String packageName = intent.getDataString().substring(8);
            Context applicationContext = this.service.getApplicationContext();
            App app = config.getAppByPackage(packageName);
            if (app != null) {
                Log.i("PackageReceiver", " updateAppOnDeleting app null");
                app.standbyField2 = 1;
                app.setContext(applicationContext);
                app.saveToProvider();
            }
        }
    }
}
