/*
 * Handles messages for the About screen: what 1 shows a toast from arg1, and returning false lets
 * the Handler's own handleMessage run for every message as well.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.os.Handler;
import android.os.Message;

final class AboutUsMessageCallback implements Handler.Callback {
    final AboutUsActivity activity;

    AboutUsMessageCallback(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.activity.showToast(msg.arg1);
                break;
            default:
                break;
        }
        return false;
    }
}
