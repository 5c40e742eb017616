package mobi.ralvoto.launcher.plugin.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import mobi.ralvoto.launcher.plugin.notifications.config.App;
import mobi.ralvoto.launcher.plugin.notifications.config.AppConfigManager;

final class PackageReceiver extends BroadcastReceiver {
    final SystemUIService service;

    PackageReceiver(SystemUIService paramSystemUIService) {
        this.service = paramSystemUIService;
    }

    @Override
    public final void onReceive(Context paramContext, Intent paramIntent) {
        AppConfigManager localB = ((SystemUIApplication) this.service.getApplication()).getColorConfig();
        if ("android.intent.action.PACKAGE_ADDED".equals(paramIntent.getAction())) {
            // substring(8) strips the 8-character "package:" prefix of the data URI, leaving the
            // package name.
            String str2 = paramIntent.getDataString().substring(8);
            localB.updateAppOnAdding(this.service.getApplicationContext(), str2);
            return;
        }
        if ("android.intent.action.PACKAGE_REMOVED".equals(paramIntent.getAction())) {
            String str1 = paramIntent.getDataString().substring(8);
            Context applicationContext = this.service.getApplicationContext();
            // A removed package keeps its config entry: standbyField2 is set to 1 and saved.
            // Unknown packages are ignored.
            App app = localB.getAppByPackage(str1);
            if (app != null) {
                Log.i("PackageReceiver", " updateAppOnDeleting app null");
                app.standbyField2 = 1;
                app.setContext(applicationContext);
                app.saveToProvider();
            }
        }
    }
}
