package mobi.ralvoto.launcher.plugin.notifications;

import android.os.Handler;
import android.os.Message;

final class AboutUsMessageCallback implements Handler.Callback {
    final AboutUsActivity activity;

    AboutUsMessageCallback(AboutUsActivity paramAboutUsActivity) {
        this.activity = paramAboutUsActivity;
    }

    @Override
    public final boolean handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 1:
                this.activity.showToast(paramMessage.arg1);
                break;
            default:
                break;
        }
        return false;
    }
}
