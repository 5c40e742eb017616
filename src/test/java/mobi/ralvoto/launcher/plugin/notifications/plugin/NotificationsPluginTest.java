package mobi.ralvoto.launcher.plugin.notifications.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationsPluginTest {

    /** A launcher: binds the plugin with its own Messenger and keeps what the plugin sends. */
    static final class Launcher {
        final List<Bundle> received = new ArrayList<Bundle>();
        final ServiceController<NotificationsPlugin> controller;
        final Messenger plugin;

        Launcher() {
            Messenger client = new Messenger(new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    received.add(msg.getData());
                }
            });
            Intent bind = new Intent(RuntimeEnvironment.getApplication(), NotificationsPlugin.class)
                    .putExtra("plugin.client", client);
            controller = Robolectric.buildService(NotificationsPlugin.class, bind).create();
            plugin = new Messenger(controller.get().onBind(bind));
        }

        Bundle last() {
            shadowOf(Looper.getMainLooper()).idle();
            return received.get(received.size() - 1);
        }
    }

    @Test
    public void boundLauncherHearsOfNewAndClearedPackages() {
        Launcher launcher = new Launcher();
        Application app = RuntimeEnvironment.getApplication();

        NotificationsPlugin.sendToLauncher(app, "com.example.chat");
        Bundle data = launcher.last();
        assertEquals("notification", data.getString("action"));
        assertEquals("com.example.chat", data.getString("package_name"));
        assertEquals(app.getPackageName(), data.getString("plugin.package"));

        NotificationsPlugin.clearPackageNotifications(app, "com.example.chat");
        data = launcher.last();
        assertEquals("clear", data.getString("action"));
        assertEquals("com.example.chat", data.getString("package_name"));

        launcher.controller.destroy();
        NotificationsPlugin.sendToLauncher(app, "com.example.other");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, launcher.received.size());
    }

    @Test
    public void refreshRequestIsAnsweredWithTheMasterSwitch() throws RemoteException {
        Launcher launcher = new Launcher();
        Application app = RuntimeEnvironment.getApplication();

        launcher.plugin.send(Message.obtain(null, 3));
        assertEquals("disable", launcher.last().getString("action"));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ralvoto_notification", true).commit();
        launcher.plugin.send(Message.obtain(null, 3));
        assertEquals("enable", launcher.last().getString("action"));
    }
}
