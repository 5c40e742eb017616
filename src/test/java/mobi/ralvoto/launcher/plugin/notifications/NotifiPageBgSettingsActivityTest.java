package mobi.ralvoto.launcher.plugin.notifications;

import static mobi.ralvoto.launcher.plugin.notifications.AboutUsActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.belrotor.ioslikeui.IosLikeListContainer;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mobi.ralvoto.server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class NotifiPageBgSettingsActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** A gallery holding one picture, its file path in column 1 as the media store has it. */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
            cursor.addRow(new Object[]{1, new File("src/main/res/drawable/icon_loading1.png").getAbsolutePath()});
            return cursor;
        }

        public String getType(Uri uri) {
            return "image/png";
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theSwitchShowsThePictureRowAndAPickedPictureBecomesThePageBackground() {
        NotifiPageBgSettingsActivity activity = Robolectric.buildActivity(NotifiPageBgSettingsActivity.class).setup().get();
        ListView list = ((IosLikeListContainer) ((LinearLayout) activity.findViewById(R.id.ioslikeui_settings_main))
                .getChildAt(0)).getListView();
        assertEquals(1, list.getCount());
        click(activity, 0, "notifications_pagebg_open_key");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getCount());

        click(activity, 0, "notifications_select_pagebg_key");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        shadowOf(activity).getBroadcastIntents().clear();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/1")));

        assertTrue(activity.getFileStreamPath(NotifiPageBgSettingsActivity.CUSTOM_NOTIFIBG_NAME).length() > 0);
        assertEquals(NotifiPageBgSettingsActivity.REFRESH_CUSTOM_NOTIFIBG, shadowOf(activity).getBroadcastIntents().get(0).getAction());
    }
}
