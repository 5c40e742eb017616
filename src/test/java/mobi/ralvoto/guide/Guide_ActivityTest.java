/*
 * Robolectric tests of the guide screen and apkDownLoaderService, run against StandIn. Its put
 * calls supply canned bodies for guide and file paths, and its waitFor blocks until a condition
 * holds. The tests check that served apps show up as list rows, that a download click starts the
 * service with the APK URL, and that one URL never downloads twice at once. They also check that
 * two downloads keep separate files, and that a missing guide, a failed download and a market link
 * are each handled.
 */
package mobi.ralvoto.guide;

import static mobi.ralvoto.server.StandIn.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;

import mobi.ralvoto.guide.service.apkDownLoaderService;
import mobi.ralvoto.guide.util.GuideConstants;
import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.server.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Guide_ActivityTest {
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * The application context: its package name forms the guide path, and its system services hold
     * the notifications checked below.
     */
    Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds one app entry of the guide JSON, deriving the description, icon URL and version name
     * from the title; for example, title Weather gives strDesc "About Weather".
     */
    static String app(String pkg, String title, String apk) {
        return "{\"packName\":\"" + pkg + "\",\"strTitle\":\"" + title + "\",\"strDesc\":\"About " + title
                + "\",\"urlIcon\":\"http://mobile.example/files/" + title + ".png\",\"urlImage\":\"\",\"weight\":\"1\","
                + "\"instPercent\":\"5\",\"urlAPK\":\"" + apk + "\",\"strLatestVerName\":\"" + title + "-2.0\"}";
    }

    /**
     * Builds the row view afresh with no convertView, so the check does not depend on what the
     * ListView has laid out.
     */
    static String rowText(ListView list, int row, int id) {
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void guideShowsServedAppsAndADownloadClickFetchesTheApkWithProgress() throws Exception {
        String url = "http://mobile.example/files/launcher.apk";
        // The guide holds the current app, one dependency with a direct APK URL and one option
        // with a market link. The list ends up with six rows: row 2 is the dependencies heading
        // and row 3 the launcher.
        standIn.put("guide/" + context.getPackageName() + ".json", "{\"status\":\"ok\",\"url_full_guide\":\"x\","
                + "\"guide\":{\"version\":\"1\",\"locale\":\"en\",\"style\":\"1\",\"curr_app\":"
                + app(context.getPackageName(), "Notifications", "") + ",\"dependencies\":["
                + app("com.example.launcher", "Launcher", url) + "],\"options\":["
                + app("com.example.weather", "Weather", "market://details?id=com.example.weather") + "]}}");
        byte[] apk = new byte[300000];
        // A fixed seed gives the same 300000 bytes on every run, so the installed file can be
        // compared byte for byte.
        new Random(1).nextBytes(apk);
        standIn.put("mobile.example/files/launcher.apk", apk);

        Guide_Activity activity = Robolectric.buildActivity(Guide_Activity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        // The guide loads in the background, so the rows appear only once it has been parsed.
        waitFor(() -> list.getAdapter().getCount() == 6);
        assertEquals("Notifications", rowText(list, 1, R.id.tv_title));
        assertEquals(activity.getString(R.string.guide_installed), rowText(list, 1, R.id.tv_status));
        assertEquals(activity.getString(R.string.guide_dependencies), rowText(list, 2, R.id.tv_item_title));
        assertEquals("About Launcher", rowText(list, 3, R.id.tv_info));
        assertEquals(activity.getString(R.string.guide_download), rowText(list, 3, R.id.tv_status));

        // Row 1 is the installed current app and starts nothing; row 3 starts the download. So
        // exactly one service intent is queued.
        shadowOf(list).performItemClick(1);
        shadowOf(list).performItemClick(3);
        Intent intent = shadowOf(activity).getNextStartedService();
        assertEquals(url, intent.getStringExtra(GuideConstants.EXTRA_APK_URL));
        assertEquals(null, shadowOf(activity).getNextStartedService());

        apkDownLoaderService service = Robolectric.buildService(apkDownLoaderService.class, intent).create().get();
        // The same intent twice with different start ids: the second is refused with the
        // already-downloading toast while the first is still running.
        service.onStartCommand(intent, 0, 1);
        service.onStartCommand(intent, 0, 2);
        assertEquals(activity.getString(R.string.already_downloading), ShadowToast.getTextOfLatestToast());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The progress notification is tagged with the URL under id 0 and opens Guide_Activity
        // when tapped.
        Notification notification = shadowOf(manager).getNotification(url, 0);
        assertEquals("Launcher", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Guide_Activity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // The finished download launches the package installer with the file's URI, so waiting for
        // that waits for the whole download.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        // The notification object kept from earlier still holds the last progress view at 100%,
        // even though the manager no longer shows it.
        View views = notification.contentView.apply(context, new FrameLayout(context));
        assertEquals("100%", ((TextView) views.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(100, ((ProgressBar) views.findViewById(R.id.progressbar)).getProgress());
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void twoAppsOfOneVersionNameDownloadAtOnceEachToItsOwnFile() throws Exception {
        // Both downloads share the version name 1.0, and that must not make them write to the same
        // file.
        apkDownLoaderService service = Robolectric.buildService(apkDownLoaderService.class).create().get();
        byte[][] apks = {new byte[200000], new byte[300000]};
        for (int i = 0; i < apks.length; i++) {
            new Random(i).nextBytes(apks[i]);
            standIn.put("mobile.example/files/app" + i + ".apk", apks[i]);
            service.onStartCommand(new Intent(context, apkDownLoaderService.class)
                    .putExtra(GuideConstants.EXTRA_APK_URL, "http://mobile.example/files/app" + i + ".apk")
                    .putExtra(GuideConstants.EXTRA_TITLE, "App " + i).putExtra(GuideConstants.EXTRA_VERSION_NAME, "1.0")
                    .putExtra(GuideConstants.EXTRA_SOURCE_PATH, "x"), 0, i + 1);
        }
        Application application = RuntimeEnvironment.getApplication();
        File[] installed = new File[apks.length];
        for (int i = 0; i < apks.length; i++) {
            waitFor(() -> shadowOf(application).peekNextStartedActivity() != null);
            installed[i] = new File(shadowOf(application).getNextStartedActivity().getData().getPath());
        }
        // The finish order is not fixed, so the files are matched by size: 200000 bytes is app0
        // and 300000 is app1.
        Arrays.sort(installed, Comparator.comparingLong(File::length));
        assertArrayEquals(apks[0], Files.readAllBytes(installed[0].toPath()));
        assertArrayEquals(apks[1], Files.readAllBytes(installed[1].toPath()));
    }

    @Test
    public void missingGuideAndFailedDownloadAreToldAndMarketLinksOpenTheMarket() throws Exception {
        // No guide is put into standIn, so loading fails and the tips line says so.
        Guide_Activity activity = Robolectric.buildActivity(Guide_Activity.class).setup().get();
        TextView tips = activity.findViewById(R.id.tv_tips);
        waitFor(() -> tips.getText().toString().equals(activity.getString(R.string.guide_failed)));

        // gone.apk is never put either, so its download fails.
        Intent intent = new Intent(context, apkDownLoaderService.class)
                .putExtra(GuideConstants.EXTRA_APK_URL, "http://mobile.example/files/gone.apk")
                .putExtra(GuideConstants.EXTRA_TITLE, "Gone").putExtra(GuideConstants.EXTRA_SOURCE_PATH, "x");
        apkDownLoaderService service = Robolectric.buildService(apkDownLoaderService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        // A failed download shows a toast naming the title and leaves no notification behind.
        waitFor(() -> activity.getString(R.string.download_failed, "Gone").equals(ShadowToast.getTextOfLatestToast()));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());

        // putExtra changes the same intent. A market URL is opened as an activity instead of being
        // downloaded.
        service.onStartCommand(intent.putExtra(GuideConstants.EXTRA_APK_URL, "market://details?id=x"), 0, 2);
        assertEquals("market://details?id=x",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
