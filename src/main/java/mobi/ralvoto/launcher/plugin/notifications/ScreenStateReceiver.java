/*
 * Tracks the lock state from a broadcast's screen_locked extra: true sets the application's
 * launcherVisible flag, and false or a missing extra clears it.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class ScreenStateReceiver extends BroadcastReceiver {
    final SystemUIApplication app;

    private ScreenStateReceiver(SystemUIApplication app) {
        this.app = app;
    }

    /**
     * Delegates to the private constructor; the byte argument is ignored.
     */
    ScreenStateReceiver(SystemUIApplication app, byte unused) {
        this(app);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("screen_locked", false)) {
            Log.i("SystemUIApplication", "-----------------screen_locked!");
            this.app.launcherVisible = true;
            return;
        }
        Log.i("SystemUIApplication", "-----------------screen_unlocked!");
        this.app.launcherVisible = false;
    }
}
