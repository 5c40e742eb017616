/*
 * Each test builds the pipeline fresh in setUp. It clears static singletons, installs two
 * packages, sets the preferences that enable the bar, and creates the three services, with the
 * status-bar service wired for binding. A test then saves per-app settings with configure and
 * feeds notification or window events through accessibilityEvent. It reads the outcome from
 * NotificationStore's static map, the status bar's view and the bundles recorded by
 * NotificationsPluginTest.Launcher. Every broadcast and event is followed by idling the main
 * looper, and tearDown destroys the SystemUIService that setUp created.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RemoteViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mobi.ralvoto.launcher.plugin.notifications.config.App;
import mobi.ralvoto.launcher.plugin.notifications.plugin.NotificationsPluginTest;
import mobi.ralvoto.launcher.plugin.notifications.service.NotificationFilter;
import mobi.ralvoto.launcher.plugin.notifications.service.NotificationManagerService;
import mobi.ralvoto.launcher.plugin.notifications.service.NotificationStore;
import mobi.ralvoto.launcher.plugin.notifications.service.RalvotoNotificationsService;
import mobi.ralvoto.launcher.plugin.notifications.service.RalvotoStatusBarService;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.phone.PhoneStatusBar;

/**
 * The pipeline as the app joins it: accessibility events go through RalvotoStatusBarService and its
 * per-app filter to SystemUIService's monitors, into the notification manager, the status bar and
 * the launcher bound to NotificationsPlugin.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationPipelineTest {
    /**
     * These two package names are installed in setUp, and neither is this app's own package.
     */
    static final String CHAT = "com.example.chat";
    static final String MAIL = "com.example.mail";

    private SystemUIApplication app;
    private ServiceController<SystemUIService> systemUi;
    private RalvotoNotificationsService accessibility;
    /**
     * Records the bundles sent to the launcher: last() gives the latest one, and received holds
     * them all.
     */
    private NotificationsPluginTest.Launcher launcher;

    @Before
    public void setUp() throws Exception {
        app = (SystemUIApplication) RuntimeEnvironment.getApplication();
        // The pipeline's singletons outlive a test: start each test with its own.
        clearStatic(NotificationManagerService.class, "instance");
        clearStatic(NotificationFilter.class, "instance");
        clearStatic(RalvotoStatusBarService.class, "handler");
        clearStatic(RalvotoStatusBarService.class, "filter");
        // The store's map and the expanding flag are static too, and are reset directly.
        NotificationStore.onShowNotificationMaps.clear();
        PhoneStatusBar.isExpanding = false;
        for (String pkg : new String[] {CHAT, MAIL}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            // installPackage adds the package to the package manager, so the pipeline sees it as
            // an installed app.
            shadowOf(app.getPackageManager()).installPackage(info);
            // Their notification icons are drawn from this app's drawables.
            ShadowPackageManager.resources.put(pkg, app.getResources());
        }

        // The master switch and the bar, as the settings screen turns them on.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("status_bar_show", true).commit();
        // Both preferences are written with commit, which finishes saving before any service is
        // built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ralvoto_notification", true).commit();

        RalvotoStatusBarService statusBarService = Robolectric.buildService(RalvotoStatusBarService.class).create().get();
        // Binding to RalvotoStatusBarService now returns the binder of the instance created here,
        // so code that binds to it talks to that service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, RalvotoStatusBarService.class), statusBarService.onBind(new Intent()));
        // The controller is kept so tearDown can destroy the service; the other services are kept
        // only as instances.
        systemUi = Robolectric.buildService(SystemUIService.class).create();
        accessibility = Robolectric.buildService(RalvotoNotificationsService.class).create().get();
        launcher = new NotificationsPluginTest.Launcher();
        // Idling runs the work the services posted while they were being created.
        idle();
    }

    @After
    public void tearDown() {
        systemUi.destroy();
    }

    @Test
    public void notificationOfAnotherAppReachesTheStatusBarAndTheLauncher() {
        configure(CHAT, true, true);
        configure(MAIL, true, true);
        // Both apps are on and shown in the launcher, so the chat notification reaches both the
        // store and the launcher.
        Notification n = post(CHAT, "Hi there");

        assertEquals(n, shown(CHAT).get(0));
        assertEquals("notification", launcher.last().getString("action"));
        assertEquals(CHAT, launcher.last().getString("package_name"));

        // An app built for API 24 and later sends its notification with no view, and it arrives all the same.
        Notification built = new Notification.Builder(app, "mail").setSmallIcon(R.drawable.guide_download)
                .setContentTitle("You have mail").setTicker("You have mail").build();
        // contentView is cleared after build, so the event carries no RemoteViews at all.
        built.contentView = null;
        accessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, MAIL, built);
        assertEquals(built, shown(MAIL).get(0));
        assertEquals(MAIL, launcher.last().getString("package_name"));
    }

    @Test
    public void eachClientGetsWhatTheAppsFilterSettingsAllow() {
        // CHAT is on but hidden from the launcher, while MAIL is switched off.
        configure(CHAT, true, false);
        configure(MAIL, false, true);
        // Switching an app off makes the launcher forget its notifications.
        assertEquals("clear", launcher.last().getString("action"));
        assertEquals(MAIL, launcher.last().getString("package_name"));
        // received is emptied after the clear message, so the emptiness check below sees only what
        // the two posts send.
        launcher.received.clear();

        post(CHAT, "Hi there");
        post(MAIL, "You have mail");

        assertEquals(1, shown(CHAT).size());
        // MAIL is off, so nothing is stored for it; CHAT's notification is stored but not sent on,
        // because its showInLauncher is 0.
        assertNull(shown(MAIL));
        assertTrue(launcher.received.isEmpty());
    }

    @Test
    public void foregroundAppColoursTheBarAndClearsItsNotifications() {
        App chat = configure(CHAT, true, true);
        chat.setHasCustomStatusBarColor(true);
        chat.setCustomStatusBarColor(0xff336699);
        // updateInProvider saves the colour on the record that configure returned, which has
        // already been saved once.
        chat.updateInProvider();
        post(CHAT, "Hi there");

        // A window event with no notification data brings CHAT to the front.
        accessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, CHAT, null);

        assertEquals(CHAT, systemUi.get().getTargetPackage());
        View bar = app.phoneStatusBar.getRootView();
        assertEquals(0xff336699, ((ColorDrawable) bar.getBackground()).getColor());
        // Bringing the app forward removes its stored notifications, leaving no map entry rather
        // than an empty list.
        assertNull(shown(CHAT));
        assertEquals("clear", launcher.last().getString("action"));
        assertEquals(CHAT, launcher.last().getString("package_name"));

        // While the panel is open the bar keeps its colour.
        app.phoneStatusBar.animateExpand();
        // Advancing the main looper by three seconds lets the expand animation's posted steps
        // finish before the next event.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        accessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.example.other", null);
        assertEquals(0xff336699, ((ColorDrawable) bar.getBackground()).getColor());
        app.phoneStatusBar.animateCollapse();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // An app set to hide the bar hides it while in front.
        App mail = configure(MAIL, true, true);
        mail.setStandbyField1(true);
        mail.updateInProvider();
        accessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, MAIL, null);
        // With standbyField1 set, MAIL in front hides the bar, and switching back to CHAT shows it
        // again.
        assertEquals(View.INVISIBLE, bar.getVisibility());
        accessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, CHAT, null);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void packageAndScreenLockBroadcasts() {
        configure(CHAT, true, false);
        post(CHAT, "Hi there");
        // The package: URI carries the removed package's name in its scheme-specific part.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + CHAT)));
        idle();
        assertNull(shown(CHAT));
        // A newly installed app gets its configuration.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + MAIL)));
        idle();
        assertNotNull(app.getColorConfig().getAppByPackage(MAIL));

        // With screen_locked true, the launcher counts as visible; the same action without the
        // extra sets it back to false.
        app.sendBroadcast(new Intent("mobil.ralvoto.launcher.screenlocker.SCREENLOCK").putExtra("screen_locked", true));
        idle();
        assertTrue(app.isLauncherVisible());
        app.sendBroadcast(new Intent("mobil.ralvoto.launcher.screenlocker.SCREENLOCK"));
        idle();
        assertFalse(app.isLauncherVisible());
    }

    /**
     * A new App is built and saved, and the copy read back from the colour config is returned, so
     * callers change and update the stored record rather than the one built here.
     */
    private App configure(String pkg, boolean on, boolean showInLauncher) {
        App config = new App();
        config.setContext(app);
        config.packageName = pkg;
        config.setOn(on);
        config.showInLauncher = showInLauncher ? 1 : 0;
        config.saveToProvider();
        return app.getColorConfig().getAppByPackage(pkg);
    }

    private Notification notification(String text) {
        // Uses the constructor taking icon, ticker text and time, plus a content view from this
        // app's layout.
        Notification n = new Notification(R.drawable.guide_download, text, System.currentTimeMillis());
        n.contentView = new RemoteViews(app.getPackageName(), R.layout.guide_download_notification_layout);
        return n;
    }

    private Notification post(String pkg, String text) {
        Notification n = notification(text);
        accessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, pkg, n);
        return n;
    }

    private void accessibilityEvent(int type, String pkg, Notification n) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName(pkg);
        // The notification travels as the event's parcelable data, and the package set on the
        // event names the source app.
        event.setParcelableData(n);
        // The service receives the event directly and the looper is then idled, so assertions
        // after any accessibilityEvent call see the work it posted.
        accessibility.onAccessibilityEvent(event);
        idle();
    }

    private static List shown(String pkg) {
        // Returns null when the package has no entry, which the tests use to check that nothing is
        // shown.
        return (List) NotificationStore.onShowNotificationMaps.get(pkg);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        // getDeclaredField finds fields declared on that class only, not inherited ones, and a
        // null target works in set because the field is static.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
