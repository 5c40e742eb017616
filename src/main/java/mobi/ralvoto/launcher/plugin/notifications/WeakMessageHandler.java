/*
 * Runs background updates on the application when messages arrive. The application is held through
 * a WeakReference, so this handler alone does not keep it reachable; what 10002 calls
 * updateBackgroundForLauncher and what 10001 calls updateBackground with null.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class WeakMessageHandler extends Handler {
    WeakReference reference;

    public WeakMessageHandler(SystemUIApplication application) {
        this.reference = new WeakReference(application);
    }

    @Override
    public final void handleMessage(Message msg) {
        SystemUIApplication application = (SystemUIApplication) this.reference.get();
        switch (msg.what) {
            case 10002:
                application.updateBackgroundForLauncher();
                return;
            case 10001:
                application.updateBackground(null);
                break;
            default:
                break;
        }
    }
}
