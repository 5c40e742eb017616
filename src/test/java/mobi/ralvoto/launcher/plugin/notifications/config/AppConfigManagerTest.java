/*
 * Tests AppConfigManager and NotificationsProvider against Robolectric's package manager and
 * content resolver. install registers a bare package so that refreshApps can see it. App rows are
 * written through saveToProvider or raw ContentValues and read back through getAppByPackage,
 * getAppList or cursors. The cases are the status bar colour lookup, single-row provider URIs, and
 * how refreshApps applies the white, black and fuzzy lists, removal marks and duplicate rows.
 */
package mobi.ralvoto.launcher.plugin.notifications.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobi.ralvoto.launcher.plugin.notifications.R;

@RunWith(RobolectricTestRunner.class)
public class AppConfigManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fills only the package name and an empty ApplicationInfo; once installed on the shadow,
     * later package queries in the same test see it.
     */
    public static void install(Context context, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    private static List<String> names(List apps) {
        List<String> names = new ArrayList<>();
        for (Object app : apps) {
            names.add(((App) app).packageName.toString());
        }
        return names;
    }

    @Test
    public void statusBarColourIsTheCustomOneOnlyWhileItsSwitchIsOn() {
        AppConfigManager config = new AppConfigManager(context);
        App app = new App();
        app.packageName = "com.example.chat";
        app.setContext(context);
        // The custom colour is saved, but its switch is never turned on, so black is still
        // expected.
        app.setCustomStatusBarColor(0xff123456);
        app.saveToProvider();
        assertEquals(Color.BLACK, config.getStatusBarColor("com.example.chat"));
        // An unknown package has no row at all, and its colour lookup still falls back to black.
        assertNull(config.getAppByPackage("com.example.unknown"));
        assertEquals(Color.BLACK, config.getStatusBarColor("com.example.unknown"));
        // The launcher theme package gets the launcher colour resource even though it has no row.
        assertEquals(context.getResources().getColor(R.color.launcher_activity_color),
                config.getStatusBarColor("mobi.ralvoto.launcher.theme"));
    }

    @Test
    public void providerServesRowsByIdAndRefusesOtherUris() {
        ContentValues values = new ContentValues();
        values.put("package_name", "com.example.row");
        values.put("is_on", 1);
        android.net.Uri row = context.getContentResolver().insert(NotificationsProvider.CONTENT_URI, values);
        long id = ContentUris.parseId(row);
        values.put("is_on", 0);
        assertEquals(1, context.getContentResolver().update(row, values, null, null));
        try (Cursor c = context.getContentResolver().query(row, new String[]{"is_on"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
            // Only is_on was requested, yet the cursor carries the row id as a second column.
            assertEquals(id, c.getLong(1));
            assertEquals(1, c.getCount());
        }
        assertEquals(1, context.getContentResolver().delete(row, null, null));
        // A second delete matches nothing and returns 0 instead of throwing.
        assertEquals(0, context.getContentResolver().delete(row, null, null));
        try {
            // A path other than the table or one of its rows is refused with
            // IllegalArgumentException.
            context.getContentResolver().query(android.net.Uri.parse(
                    "content://mobi.ralvoto.launcher.plugin.notifications/other"), null, null, null, null);
            throw new AssertionError("unknown uri accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void refreshListsInstalledAppsAsTheListsAndRemovalsSay() {
        String[] white = context.getResources().getStringArray(R.array.white_list);
        String[] black = context.getResources().getStringArray(R.array.black_list);
        // The app's own package is on the black list; installing it again would drop its provider.
        String blocked = black[0].equals(context.getPackageName()) ? black[1] : black[0];
        String[] fuzzy = context.getResources().getStringArray(R.array.fuzzy_search);
        install(context, "com.example.plain");
        install(context, "com.example.gone");
        install(context, blocked);
        // The name starts with a fuzzy_search entry, so it should be hidden by prefix even though
        // it is not listed exactly.
        install(context, fuzzy[0] + "hidden");
        install(context, white[0]);
        AppConfigManager config = new AppConfigManager(context);
        config.refreshApps();
        List<String> listed = names(config.getAppList());
        assertTrue(listed.contains("com.example.plain"));
        assertTrue(listed.contains(white[0]));
        assertFalse(listed.contains(blocked));
        assertFalse(listed.contains(fuzzy[0] + "hidden"));
        // New apps start off, except white-listed ones, which start on.
        assertFalse(config.getAppByPackage("com.example.plain").isOn());
        assertTrue(config.getAppByPackage(white[0]).isOn());

        // A removed package keeps its row, marked, and is listed again once re-added.
        App gone = config.getAppByPackage("com.example.gone");
        // Setting standbyField2 to 1 is the mark; refreshApps then leaves the package out although
        // it is still installed.
        gone.standbyField2 = 1;
        gone.saveToProvider();
        config.refreshApps();
        assertFalse(names(config.getAppList()).contains("com.example.gone"));
        // updateAppOnAdding clears the mark, so the next refresh lists the package again.
        config.updateAppOnAdding(context, "com.example.gone");
        config.refreshApps();
        assertTrue(names(config.getAppList()).contains("com.example.gone"));

        // A second row for the same package is dropped.
        ContentValues values = new ContentValues();
        values.put("package_name", "com.example.plain");
        // A raw insert adds a second row for an existing package; the refresh must leave one.
        context.getContentResolver().insert(NotificationsProvider.CONTENT_URI, values);
        config.refreshApps();
        try (Cursor c = context.getContentResolver().query(NotificationsProvider.CONTENT_URI, null,
                "package_name=?", new String[]{"com.example.plain"}, null)) {
            assertEquals(1, c.getCount());
        }
    }
}
