/*
 * Exercises the page-background screen. Its switch reveals a picture row, and that row starts a
 * pick for a result; the returned URI is then resolved through one of three Gallery providers
 * registered under the test.gallery authority. Depending on that provider's cursor, the activity
 * shows a failure toast, hands the file to a crop activity, or copies the picture to its own file
 * and broadcasts a refresh. pickPicture holds the opening steps these tests share, and each test
 * registers its provider before delivering the result.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import static mobi.ralvoto.launcher.plugin.notifications.AboutUsActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.belrotor.ioslikeui.IosLikeListContainer;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mobi.ralvoto.server.StandIn;

@RunWith(RobolectricTestRunner.class)
public class NotifiPageBgSettingsActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /** A gallery holding one picture, its file path in column 1 as the media store has it. */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() {
            // Returning true reports the provider as loaded successfully.
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data"});
            // The path is relative to the working folder, so the file exists only when the tests
            // run from the module root.
            cursor.addRow(new Object[]{1, new File("src/main/res/drawable/icon_loading1.png").getAbsolutePath()});
            return cursor;
        }

        public String getType(Uri uri) {
            // Every URI reports image/png.
            return "image/png";
        }

        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report zero
            // rows.
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A gallery whose cursor lists the file path first. */
    public static class ReorderedGallery extends Gallery {
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The same row with its columns swapped, so code reading the path must find _data by
            // name rather than at index 1.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "_id"});
            cursor.addRow(new Object[]{new File("src/main/res/drawable/icon_loading1.png").getAbsolutePath(), 1});
            return cursor;
        }
    }

    /** A gallery that no longer holds the picked picture. */
    public static class EmptyGallery extends Gallery {
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has both columns but no rows, so moving to its first row fails.
            return new MatrixCursor(new String[]{"_id", "_data"});
        }
    }

    /** Shows the picture row and taps it; returns the picker's intent. */
    private static Intent pickPicture(NotifiPageBgSettingsActivity activity) {
        // The picture row appears only once the switch is on, and idling the main looper lets the
        // list rebuild before the second tap.
        click(activity, 0, "notifications_pagebg_open_key");
        shadowOf(Looper.getMainLooper()).idle();
        click(activity, 0, "notifications_select_pagebg_key");
        // The returned intent is what receiveResult later uses to deliver the result to this
        // request.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    @Test
    public void aPictureTheGalleryNoLongerHoldsIsReported() {
        NotifiPageBgSettingsActivity activity = Robolectric.buildActivity(NotifiPageBgSettingsActivity.class).setup().get();
        Intent pick = pickPicture(activity);
        Robolectric.setupContentProvider(EmptyGallery.class, "test.gallery");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/2")));
        // With no row to read, the expected outcome is the wallpaper failure toast.
        assertEquals(activity.getString(R.string.wallpaper_apply_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCropAppGetsThePickedFileAndWritesTheCropThroughAContentUri() throws Exception {
        NotifiPageBgSettingsActivity activity = Robolectric.buildActivity(NotifiPageBgSettingsActivity.class).setup().get();
        ResolveInfo cropApp = new ResolveInfo();
        cropApp.activityInfo = new ActivityInfo();
        cropApp.activityInfo.packageName = "com.example.gallery";
        cropApp.activityInfo.name = "com.example.gallery.Crop";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent("com.android.camera.action.CROP").setType("image/*"), cropApp);
        Intent pick = pickPicture(activity);
        Robolectric.setupContentProvider(ReorderedGallery.class, "test.gallery");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/1")));

        // The crop app gets the picked file, and a content URI to write, not the path of a file in
        // the app's folder.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop intent's data path equals the absolute path from the cursor, which shows that
        // _data was found in column 0.
        assertEquals(new File("src/main/res/drawable/icon_loading1.png").getAbsolutePath(), crop.getData().getPath());
        Uri output = crop.getParcelableExtra("output");
        assertEquals(ContentResolver.SCHEME_CONTENT, output.getScheme());
        // Writing through the output URI with this app's resolver checks that the URI accepts
        // writes.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write("cropped".getBytes());
        }
        // Returning RESULT_OK from the crop completes the flow, after which the background file
        // must hold the bytes written through the URI.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Reading "cropped" back from CUSTOM_NOTIFIBG_NAME shows that the content URI writes into
        // that file.
        assertEquals("cropped", new String(Files.readAllBytes(activity.getFileStreamPath(NotifiPageBgSettingsActivity.CUSTOM_NOTIFIBG_NAME).toPath())));
    }

    @Test
    public void theSwitchShowsThePictureRowAndAPickedPictureBecomesThePageBackground() {
        NotifiPageBgSettingsActivity activity = Robolectric.buildActivity(NotifiPageBgSettingsActivity.class).setup().get();
        ListView list = ((IosLikeListContainer) ((LinearLayout) activity.findViewById(R.id.ioslikeui_settings_main))
                .getChildAt(0)).getListView();
        // Before the switch the list holds one row, and after it two.
        assertEquals(1, list.getCount());
        click(activity, 0, "notifications_pagebg_open_key");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getCount());

        click(activity, 0, "notifications_select_pagebg_key");
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        // Broadcasts sent during setup are cleared so that index 0 below is the one sent for the
        // picked picture.
        shadowOf(activity).getBroadcastIntents().clear();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/1")));

        // A non-empty file shows the picture was copied from the path the cursor gave.
        assertTrue(activity.getFileStreamPath(NotifiPageBgSettingsActivity.CUSTOM_NOTIFIBG_NAME).length() > 0);
        assertEquals(NotifiPageBgSettingsActivity.REFRESH_CUSTOM_NOTIFIBG, shadowOf(activity).getBroadcastIntents().get(0).getAction());
    }
}
