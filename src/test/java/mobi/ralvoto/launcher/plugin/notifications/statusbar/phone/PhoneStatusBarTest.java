/*
 * These Robolectric tests drive the phone status bar end to end. Setup clears the app's
 * singletons, installs two fake packages, readies the shadowed SIM and turns both preference
 * switches on. It then takes the bar that the application built. Tests feed device state through
 * shadows and broadcasts, post notifications through NotificationHelper and dispatch synthetic
 * touches, then check views, package-visible fields of the bar and the intents that were started.
 * Queued work only runs when the main looper is idled, so each step idles it before asserting.
 * Timed behaviour such as panel animation and the banner timeout is reached by idling seconds of
 * fake time.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWifiInfo;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.SystemUIApplication;
import mobi.ralvoto.launcher.plugin.notifications.config.App;
import mobi.ralvoto.launcher.plugin.notifications.remote.RemoteStatusBarUpdater;
import mobi.ralvoto.launcher.plugin.notifications.service.NotificationFilter;
import mobi.ralvoto.launcher.plugin.notifications.service.NotificationHelper;
import mobi.ralvoto.launcher.plugin.notifications.service.NotificationManagerService;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.policy.NotificationRowLayout;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.util.AlertActivity;
import mobi.ralvoto.launcher.plugin.notifications.widget.ScrollLayout;

/**
 * The bar as the app starts it: master switch and status_bar_show on, Robolectric's shadows as the
 * device, notifications posted through the app's notification manager.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneStatusBarTest {
    /**
     * Two posting packages are needed so that per-app grouping, per-app deletion and per-app alert
     * styles can be told apart.
     */
    private static final String MAIL = "com.example.mail";
    private static final String CHAT = "com.example.chat";
    /**
     * The running application. Its getStatusBar gives the bar under test.
     */
    private SystemUIApplication app;
    /**
     * Kept after setup so tests can set service state and signal strength through its shadow.
     */
    private TelephonyManager phone;
    /**
     * The bar the application built once the switches were on. Tests read its fields directly.
     */
    private PhoneStatusBar bar;

    @Before
    public void startBar() throws Exception {
        // The cast requires the test application to be a SystemUIApplication.
        app = (SystemUIApplication) RuntimeEnvironment.getApplication();
        // The singletons outlive the application of an earlier test.
        for (Class c : new Class[] {NotificationFilter.class, NotificationManagerService.class, RemoteStatusBarUpdater.class}) {
            // Setup fails with NoSuchFieldException if one of these classes stops declaring a
            // field named instance. Passing null as the target works only because the field is
            // static.
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The list is static on PhoneStatusBar, so activities recorded in one test would still be
        // there in the next. The banner test expects exactly one entry and then none.
        PhoneStatusBar.alertActivities.clear();
        // The helper class is initialised with this application before any post. Each post below
        // then builds its own helper on the same application.
        NotificationHelper.init(app);
        // Both packages get an ApplicationInfo so package lookups succeed. Their resources map to
        // the test app's resources, where the icon and layout ids used in the notifications below
        // are defined.
        for (String pkg : new String[] {MAIL, CHAT}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
            ShadowPackageManager.resources.put(pkg, app.getResources());
        }
        phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A ready SIM is what lets the mobile indicators show; the network controller tests show
        // an absent SIM hiding them.
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(phone).setSimOperator("46002");
        // commit writes synchronously, so both switches are stored before the looper is idled
        // below.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ralvoto_notification", true)
                .putBoolean("status_bar_show", true).commit();
        // Runs whatever the preference change queued on the main thread before the bar is fetched.
        ShadowLooper.idleMainLooper();
        // A status bar of any other type would throw ClassCastException here.
        bar = (PhoneStatusBar) app.getStatusBar();
    }

    /**
     * Returns the resource id the ImageView's current drawable was created from, so icons compare
     * as R.drawable ids. The id must name an ImageView under root that has a drawable.
     */
    private static int imageOf(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The id must name a TextView under root, or the cast fails.
     */
    private static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds a legacy-style notification. The when value decides ordering in the panel, and the
     * ticker text is what a banner or alert shows. The layout only gives each row a distinct
     * content view. The content intent carries the action so that a click can be recognised from
     * the next started activity.
     */
    private Notification notification(int layout, long when, String ticker, String action) {
        Notification n = new Notification();
        n.icon = R.drawable.ic_sound_on;
        n.when = when;
        n.tickerText = ticker;
        n.contentView = new RemoteViews(app.getPackageName(), layout);
        // FLAG_IMMUTABLE is given because recent Android versions reject a PendingIntent without a
        // mutability flag.
        n.contentIntent = PendingIntent.getActivity(app, 0, new Intent(action), PendingIntent.FLAG_IMMUTABLE);
        return n;
    }

    private void post(String pkg, Notification n) {
        // A new helper per post, bound to the same application.
        new NotificationHelper(app).postNotification(pkg, n);
        // Lets the queued handling of the post finish before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private void touch(View view, int action, long time, int y) {
        // x is fixed at 100, so only vertical drags are made. downTime equals eventTime for every
        // event, and the caller's time steps set the pace of the gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100, y, 0));
    }

    /**
     * Sets in-service state, signal level 3, a connected wifi at -50 dBm and battery 57 of 100. It
     * then checks that the main bar shows the sys icon set and the panel's bar shows the noti icon
     * set.
     */
    @Test
    public void barShowsClockCarrierSignalWifiAndBatteryOfTheDevice() {
        ServiceState service = new ServiceState();
        service.setState(ServiceState.STATE_IN_SERVICE);
        shadowOf(phone).setServiceState(service);
        // Only getLevel is overridden, and the signal icon follows it: level 3 gives
        // stat_sys_signal_wt_3.
        shadowOf(phone).setSignalStrength(new SignalStrength() {
            @Override
            public int getLevel() {
                return 3;
            }
        });
        // An rssi of -50 is expected to produce the fullest wifi icon,
        // stat_sys_wifi_signal_4_fully.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setRssi(-50);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The connectivity broadcast makes the bar re-read wifi. The battery broadcast gives level
        // 57 of scale 100, which is expected to appear through the format string with 57.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57).putExtra("scale", 100));
        ShadowLooper.idleMainLooper();

        View root = bar.getRootView();
        // Accepts one or two hour digits, a colon and two minute digits, with anything after. Both
        // 12- and 24-hour formats and suffixes pass.
        assertTrue(textOf(root, R.id.clock).matches("\\d{1,2}:\\d\\d.*"));
        assertEquals(app.getString(R.string.operator_ch_mobile), textOf(root, R.id.operator_name));
        assertEquals(R.drawable.stat_sys_signal_wt_3, imageOf(root, R.id.mobile_signal));
        assertEquals(View.VISIBLE, root.findViewById(R.id.wifi_signal).getVisibility());
        assertEquals(R.drawable.stat_sys_wifi_signal_4_fully, imageOf(root, R.id.wifi_signal));
        assertEquals(app.getString(R.string.elp_notification_status_bar_settings_battery_meter_format, 57),
                textOf(root, R.id.battery_text));
        // The panel's own bar takes the panel icons.
        View panelBar = bar.notiStatusBar;
        assertEquals(R.drawable.stat_noti_signal_wt_3, imageOf(panelBar, R.id.mobile_signal));
        assertEquals(R.drawable.stat_noti_wifi_signal_4_fully, imageOf(panelBar, R.id.wifi_signal));
        // The panel's clock text must match the main bar's clock.
        assertEquals(textOf(root, R.id.clock), textOf(panelBar, R.id.clock));
    }

    @Test
    public void aSavedOperatorNameShowsAtOnceAndAnEmptyOneFallsBack() {
        // The saved name shows after a single idle, without any telephony change.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("operates_setting", "My Net").commit();
        ShadowLooper.idleMainLooper();
        assertEquals("My Net", textOf(bar.getRootView(), R.id.operator_name));
        // No service state is set in this test, so the fallback expected after clearing the name
        // is no_service.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("operates_setting", "").commit();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.no_service), textOf(bar.getRootView(), R.id.operator_name));
    }

    @Test
    public void airplaneModeHidesTheCarrierLabel() {
        View label = bar.getRootView().findViewById(R.id.operator_name);
        // Runs on and then off, so the label must both hide and come back: GONE for 1, VISIBLE for
        // 0.
        for (int on : new int[] {1, 0}) {
            Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, on);
            app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
            ShadowLooper.idleMainLooper();
            assertEquals(on == 1 ? View.GONE : View.VISIBLE, label.getVisibility());
        }
    }

    @Test
    public void batteryPercentageFollowsItsSwitch() {
        // The percentage is hidden by default.
        assertEquals(View.GONE, bar.getBatteryTextVisibility());
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.tool_bar_battery_percent_show), true).commit();
        // There is no looper idle between the commit and this check, so the visibility must follow
        // the stored value without queued work.
        assertEquals(View.VISIBLE, bar.getBatteryTextVisibility());
    }

    /**
     * Native graphics gives real text measurement, so the platform view's height is realistic.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the host's real text sizes
    public void aRowIsTallEnoughForThePlatformsNotificationView() {
        // Built with Notification.Builder so the row holds the platform's own notification view,
        // not a test layout.
        Notification n = new Notification.Builder(app, "mail").setSmallIcon(R.drawable.ic_sound_on)
                .setContentTitle("Mail").setContentText("You have mail").build();
        post(MAIL, n);
        // Child 0 is the app's title row, so child 1 is the notification row.
        View row = bar.notificationRows.getChildAt(1);
        // Measuring the rows at width 360 with unbounded height gives the row the height the panel
        // would give it.
        bar.notificationRows.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int rowHeight = row.getMeasuredHeight();
        // Re-measuring the row with up to 1000 pixels lets its content report its natural height.
        // That height must fit within the row height taken above, and the failure message prints
        // both.
        row.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        View view = ((ViewGroup) row.findViewById(R.id.content)).getChildAt(0);
        assertTrue(view.getMeasuredHeight() + " > " + rowHeight, view.getMeasuredHeight() <= rowHeight);
    }

    @Test
    public void dragOnTheBarOrARemoteTouchOpensThePanelAndADragOnItsHandleClosesIt() {
        View barView = bar.getRootView();
        // Drags down from y 10 to y 400 over 100 ms on the bar.
        long t = SystemClock.uptimeMillis();
        touch(barView, MotionEvent.ACTION_DOWN, t, 10);
        touch(barView, MotionEvent.ACTION_MOVE, t + 50, 200);
        touch(barView, MotionEvent.ACTION_UP, t + 100, 400);
        // Three seconds of fake time let the opening run to its end.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(bar.expanded);
        assertEquals(View.VISIBLE, bar.expandedView.getVisibility());

        t = SystemClock.uptimeMillis();
        // The close drag starts 5 pixels above the bottom of the display and ends at y 20, moving
        // upward.
        touch(bar.closeHandle, MotionEvent.ACTION_DOWN, t, bar.displayMetrics.heightPixels - 5);
        touch(bar.closeHandle, MotionEvent.ACTION_MOVE, t + 50, 200);
        touch(bar.closeHandle, MotionEvent.ACTION_UP, t + 100, 20);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(bar.expanded);
        assertEquals(View.GONE, bar.expandedView.getVisibility());

        // The action string is used exactly as the bar listens for it.
        String action = "mobi.ralvoto.launcher.plugin.notifications.RECIVER_REMOTE_TOUCHEVENT";
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 400}};
        // Replays the same downward drag as broadcasts with the event in the TouchEvent extra.
        // Each one is idled so they are handled in order, with t still rising from the close
        // gesture.
        for (int[] m : moves) {
            t += 50;
            app.sendBroadcast(new Intent(action).putExtra("TouchEvent", MotionEvent.obtain(t, t, m[0], 100, m[1], 0)));
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(bar.expanded);
    }

    @Test
    public void postedNotificationsAreGroupedByAppNewestOnTopAndAClickSendsTheIntent() {
        // Mail is posted at 1000 and 3000 and chat at 2000, so mail's newest is newer than chat's.
        post(MAIL, notification(R.layout.ticker_layout, 1000, null, "open.mail.1"));
        post(CHAT, notification(R.layout.ticker_layout, 2000, null, "open.chat"));
        post(MAIL, notification(R.layout.custom_alert_dialog, 3000, null, "open.mail.2"));

        NotificationRowLayout rows = bar.notificationRows;
        // Five children: mail title, two mail rows, chat title and chat row. Mail's group is first
        // because its newest, 3000, beats chat's 2000.
        assertEquals(5, rows.getChildCount());
        assertEquals(MAIL, ((NotificationRowTitle) rows.getChildAt(0)).getPackageName());
        assertFalse(rows.getChildAt(1) instanceof NotificationRowTitle);
        assertFalse(rows.getChildAt(2) instanceof NotificationRowTitle);
        assertEquals(CHAT, ((NotificationRowTitle) rows.getChildAt(3)).getPackageName());
        assertEquals(View.GONE, bar.noNotificationsTitle.getVisibility());

        // Child 4 is the chat row. Clicking its content view sends its content intent, whose
        // action is open.chat.
        rows.getChildAt(4).findViewById(R.id.content).performClick();
        assertEquals("open.chat", shadowOf(app).getNextStartedActivity().getAction());

        // Equal times, within an app and between apps, lose no row and no group.
        post(CHAT, notification(R.layout.custom_alert_dialog, 2000, null, "b"));
        // Chat now holds 2000 twice and 3000, which ties mail's newest. Seven children are
        // expected: two titles and five rows.
        post(CHAT, notification(R.layout.remote_status_bar, 3000, null, "c"));
        assertEquals(7, rows.getChildCount());
        int titles = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles += rows.getChildAt(i) instanceof NotificationRowTitle ? 1 : 0;
        }
        assertEquals(2, titles);
    }

    @Test
    public void aNotificationWithoutAViewKeepsNoLaterOneOfItsAppFromShowing() {
        // A bare Notification has no content view and is expected to be dropped. The mail
        // notification posted after it must still be kept.
        post(MAIL, new Notification());
        post(MAIL, notification(R.layout.ticker_layout, 1000, null, "open.mail"));
        assertEquals(1, bar.notificationData.size());
        assertEquals(MAIL, bar.notificationData.getEntry(0).notification.pkg);
    }

    /** Waits for the staggered dismiss, which starts on a thread of its own. */
    private void awaitDismiss(int remaining) throws InterruptedException {
        // Each round sleeps 20 ms of real time for the dismiss thread and then idles 100 ms of
        // fake time to run what it posted. That allows at most about 2 seconds of real time. The
        // assertion after the loop reports a timeout as a count mismatch.
        for (int i = 0; i < 100 && bar.notificationData.size() != remaining; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(remaining, bar.notificationData.size());
    }

    @Test
    public void swipeDeleteButtonAndClearAllRemoveNotifications() throws Exception {
        // Chat's 3000 is newest, giving chat title, chat row, mail title, then mail rows at 2000
        // and 1000.
        post(MAIL, notification(R.layout.ticker_layout, 1000, null, "a"));
        post(MAIL, notification(R.layout.custom_alert_dialog, 2000, null, "b"));
        post(CHAT, notification(R.layout.ticker_layout, 3000, null, "c"));
        NotificationRowLayout rows = bar.notificationRows;
        assertEquals(MAIL, ((NotificationRowTitle) rows.getChildAt(2)).getPackageName());

        // A row swiped away goes alone; its app keeps the other one.
        int y = rows.getChildAt(4).getTop() + 5;
        // y is 5 pixels into child 4, the older mail row. The swipe runs right from x 20 to x 300
        // over 60 ms, leaving the chat row and the other mail row.
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 220, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 300, y, 0));
        awaitDismiss(2);

        // The title's delete button takes the whole app.
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        // Child 0 is the chat title, since chat still holds the newest notification. Its delete
        // removes chat, which leaves mail's one entry.
        awaitDismiss(1);
        assertEquals(MAIL, bar.notificationData.getEntry(0).notification.pkg);

        // The shortcut_vibrate view on the first toolbar is expected to clear everything: the data
        // and rows empty and the empty-state title shows.
        bar.firstToolbar.findViewById(R.id.shortcut_vibrate).performClick();
        awaitDismiss(0);
        assertEquals(0, rows.getChildCount());
        assertEquals(View.VISIBLE, bar.noNotificationsTitle.getVisibility());
    }

    @Test
    public void aSidewaysDragFromATitlesDeleteButtonLeavesTheTitleInPlace() {
        post(MAIL, notification(R.layout.ticker_layout, 1000, null, "a"));
        NotificationRowLayout rows = bar.notificationRows;
        // The drag starts at the centre of the title's delete button and moves 240 pixels left
        // over 60 ms.
        View delete = rows.getChildAt(0).findViewById(R.id.delete);
        int x = delete.getLeft() + delete.getWidth() / 2;
        int y = delete.getTop() + delete.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x - 60, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x - 160, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 240, y, 0));
        // After a second of fake time the notification must still exist and the title must have no
        // leftover horizontal offset.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, bar.notificationData.size());
        assertEquals(0f, rows.getChildAt(0).getTranslationX(), 0f);
    }

    private void setAlertStyle(String pkg, int style) {
        // Saves a per-app config that is switched on with the given style. In the test below,
        // style 2 gives the banner window and style 4 the alert activity.
        App config = new App();
        config.packageName = pkg;
        config.setContext(app);
        config.setOn(true);
        config.setAlertStyle(style);
        // Stored through the provider so it is in place before a notification of that package is
        // posted.
        config.saveToProvider();
    }

    @Test
    public void bannerStyleShowsTheBannerWindowAndAlertStyleTheAlert() {
        setAlertStyle(MAIL, 2);
        setAlertStyle(CHAT, 4);
        post(MAIL, notification(R.layout.ticker_layout, 1000, "New mail", "open.mail"));
        assertTrue(bar.tickerShowing);
        assertTrue(bar.tickerView.isAttachedToWindow());
        // The ticker text is what the banner shows as its subtitle.
        assertEquals("New mail", textOf(bar.tickerView, R.id.banner_subtitle));
        // Five seconds of fake time are expected to hide the banner and detach it from its window.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(bar.tickerShowing);
        assertFalse(bar.tickerView.isAttachedToWindow());

        post(CHAT, notification(R.layout.ticker_layout, 2000, "Hi there", "open.chat"));
        // Alert style starts AlertActivity. The test builds that activity from the intent that was
        // started.
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(AlertActivity.class.getName(), alert.getComponent().getClassName());
        ActivityController<AlertActivity> controller = Robolectric.buildActivity(AlertActivity.class, alert).setup();
        // Setting up the activity registers it in the static list, and destroying it below removes
        // it.
        assertEquals(1, PhoneStatusBar.alertActivities.size());
        assertEquals("Hi there", textOf(controller.get().getWindow().getDecorView(), R.id.message_content));
        // The OK button sends the notification's content intent and finishes the activity.
        controller.get().findViewById(R.id.custom_alert_btn_0k).performClick();
        assertEquals("open.chat", shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        assertTrue(PhoneStatusBar.alertActivities.isEmpty());
    }

    private int clickAndGetImage(View page, int id) {
        // The click comes first, so the returned icon shows the state after the toggle.
        page.findViewById(id).performClick();
        return imageOf(page, id);
    }

    @Test
    public void eachToggleChangesItsSettingAndIcon() throws Exception {
        View page = bar.firstToolbar;
        ContentResolver resolver = app.getContentResolver();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Each toggle is first put in a known state, then clicked once; both the icon and the
        // underlying setting must flip.
        wifi.setWifiEnabled(true);
        assertEquals(R.drawable.ic_notice_wifi_off, clickAndGetImage(page, R.id.shortcut_wifi));
        assertFalse(wifi.isWifiEnabled());

        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        bluetooth.disable();
        assertEquals(R.drawable.ic_bluetooth_on, clickAndGetImage(page, R.id.shortcut_bluetooth));
        assertTrue(bluetooth.isEnabled());

        Settings.System.putString(resolver, Settings.System.ACCELEROMETER_ROTATION, "0");
        assertEquals(R.drawable.ic_auto_rotate_enabled, clickAndGetImage(page, R.id.shortcut_rotation));
        assertEquals("1", Settings.System.getString(resolver, Settings.System.ACCELEROMETER_ROTATION));

        // Brightness steps normal -> full -> auto -> low.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // From manual at 115, each click goes to 255, then automatic mode, then manual at 25, each
        // with its own icon.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 115);
        assertEquals(R.drawable.ic_brightness_highest, clickAndGetImage(page, R.id.shortcut_bright));
        assertEquals(255, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(R.drawable.ic_brightness_auto, clickAndGetImage(page, R.id.shortcut_bright));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertEquals(R.drawable.ic_brightness_low, clickAndGetImage(page, R.id.shortcut_bright));
        assertEquals(25, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));

        // The ringer steps normal -> vibrate -> silent -> normal.
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // From normal, each click goes to vibrate and then silent.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        assertEquals(R.drawable.ic_vibration_on, clickAndGetImage(page, R.id.shortcut_sound));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertEquals(R.drawable.ic_sound_off, clickAndGetImage(page, R.id.shortcut_sound));
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

        // Without a phone service the data switch falls back to the phone's own settings.
        assertEquals(R.drawable.ic_gprs_off, clickAndGetImage(page, R.id.shortcut_date));
        // The shortcut_date view shows the gprs-off icon and opens an activity in the
        // com.android.phone package.
        assertEquals("com.android.phone", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // Ids are kept as strings beside the actions and parsed back in the loop. Each button must
        // start exactly that settings action.
        String[][] screens = {{"" + R.id.shortcut_location, Settings.ACTION_LOCATION_SOURCE_SETTINGS},
                {"" + R.id.shortcut_airplane, Settings.ACTION_AIRPLANE_MODE_SETTINGS},
                {"" + R.id.shortcut_settings, Settings.ACTION_SETTINGS}};
        for (String[] screen : screens) {
            page.findViewById(Integer.parseInt(screen[0])).performClick();
            assertEquals(screen[1], shadowOf(app).getNextStartedActivity().getAction());
        }

        // The second page works the same settings.
        page = bar.secondToolbar;
        // The first page left wifi off, so turning it on here shows that both pages work the same
        // setting.
        assertEquals(R.drawable.ic_notice_wifi_on, clickAndGetImage(page, R.id.shortcut_wifi));
        assertTrue(wifi.isWifiEnabled());
        page.findViewById(R.id.shortcut_settings).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void aSidewaysSwipeOnTheTogglesTurnsThePageWhileThePanelIsScrolled() {
        // Six notifications make the panel content tall enough to scroll by 60.
        for (String pkg : new String[] {MAIL, CHAT}) {
            post(pkg, notification(R.layout.ticker_layout, 1000, null, "a"));
            post(pkg, notification(R.layout.custom_alert_dialog, 2000, null, "b"));
            post(pkg, notification(R.layout.remote_status_bar, 3000, null, "c"));
        }
        bar.scrollView.scrollTo(0, 60);
        assertEquals(60, bar.scrollView.getScrollY());
        ScrollLayout pages = bar.shortcutToolbar;
        // The toggles' lower part, still in view.
        int y = pages.getHeight() - 16;
        // y is 16 pixels above the bottom of the toggles, a spot still in view after the scroll.
        long t = SystemClock.uptimeMillis();
        // Drags left from x 250 to x 20 over 60 ms, which must move the pages from screen 0 to
        // screen 1.
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, y, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, y, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 50, y, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 20, y, 0));
        assertEquals(1, pages.getCurScreen());
    }

    @Test
    public void remoteBarBroadcastCarriesTheBarAsRemoteViews() {
        // The request broadcast is expected to make the bar answer with a broadcast that carries
        // its views.
        app.sendBroadcast(new Intent("mobi.ralvoto.launcher.plugin.notifications.CALL_UPDATE_STATUSBAR"));
        ShadowLooper.idleMainLooper();
        Intent sent = null;
        // Keeps the last matching broadcast. If there is none, sent stays null and the test fails
        // on the next line.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("mobi.ralvoto.launcher.plugin.notifications.SEND_REMOTE_STATUSBAR_VIEWS".equals(intent.getAction())) {
                sent = intent;
            }
        }
        RemoteViews views = sent.getParcelableExtra("remote_statusbar_views");
        // The views are inflated into a throwaway FrameLayout parent so their texts can be
        // compared with the live bar.
        View shown = views.apply(app, new FrameLayout(app));
        View root = bar.getRootView();
        assertEquals(textOf(root, R.id.clock), textOf(shown, R.id.clock));
        assertEquals(textOf(root, R.id.operator_name), textOf(shown, R.id.operator_name));
    }

    @Test
    public void pageBackgroundBroadcastPutsTheCustomImageBehindThePanel() throws Exception {
        // The page background switch must be on for the refresh broadcast to take effect.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.notifications_pagebg_open_key), true).commit();
        // An image under 4 pixels is taken as well as a larger one.
        for (int size : new int[] {40, 3}) {
            // The image is written under the file name the bar reads, replacing the previous one
            // on each pass, as an opaque single-colour PNG.
            try (OutputStream out = app.openFileOutput("custom_notification_pagebg.png", Context.MODE_PRIVATE)) {
                Bitmap image = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                image.eraseColor(0xff336699);
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            app.sendBroadcast(new Intent("mobi.ralvoto.launcher.plugin.notifications.REFRESH_CUSTOM_NOTIFIBG"));
            ShadowLooper.idleMainLooper();
            // With the custom image in place the grabber shows and the close button hides, for the
            // 40-pixel and the 3-pixel image alike.
            assertEquals(View.VISIBLE, bar.expandedView.findViewById(R.id.status_bar_grabber).getVisibility());
            assertEquals(View.GONE, bar.closeButton.getVisibility());
        }
    }
}
