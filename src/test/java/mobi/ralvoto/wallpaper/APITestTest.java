package mobi.ralvoto.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.server.StandIn;
import mobi.ralvoto.wallpaper.net.RateResult;
import mobi.ralvoto.wallpaper.net.WallpaperApi;

@RunWith(RobolectricTestRunner.class)
public class APITestTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() throws Exception {
        // ids in name order: 1 city/bridge, 2 city/tower, 3 sea/wave; wave is the newest, bridge the oldest
        String[] names = {"city/bridge.png", "city/tower.png", "sea/wave.png"};
        for (int i = 0; i < names.length; i++) {
            standIn.put("wallpapers/" + names[i], "image " + names[i]).setLastModified(1_000_000_000_000L + i * 60_000L);
        }
        // an installed app is signed; WallpaperApi.init hashes the certificate
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {new Signature("30820122")};
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private String click(APITest activity, int button) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.resultView.getText().toString();
    }

    @Test
    public void buttonsShowTheListsAndTheMenuDownloadsAPick() throws Exception {
        APITest activity = Robolectric.setupActivity(APITest.class);

        assertEquals("1 bridge city/bridge.png\n2 tower city/tower.png\n3 wave sea/wave.png\n",
                click(activity, R.id.bt_hot));
        assertEquals("3 wave sea/wave.png\n2 tower city/tower.png\n1 bridge city/bridge.png\n",
                click(activity, R.id.bt_latest));
        assertEquals("1 city\n2 sea\n", click(activity, R.id.bt_groups));
        assertEquals(2, activity.categories.count);
        ((EditText) activity.findViewById(R.id.et_input)).setText("1");
        assertEquals("1 bridge city/bridge.png\n2 tower city/tower.png\n", click(activity, R.id.bt_imglist));

        // as the framework builds the options menu
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(2, menu.size());
        assertEquals("tower|2", menu.getItem(1).getTitle().toString());
        // picked from the menu that the window built
        activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        File saved = new File(activity.getFilesDir(), "tower.png");
        assertEquals(saved.toString(), activity.resultView.getText().toString());
        assertArrayEquals(Files.readAllBytes(new File(standIn.getRoot(), "wallpapers/city/tower.png").toPath()),
                Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void ratingsAreStored() throws Exception {
        Robolectric.setupActivity(APITest.class); // its onCreate inits WallpaperApi
        WallpaperApi.rateWallpaper(3, 5);
        RateResult result = WallpaperApi.rateWallpaper(3, 2);
        assertEquals(3.5, result.rating, 0.001);
        assertEquals(2, result.votes);
    }
}
