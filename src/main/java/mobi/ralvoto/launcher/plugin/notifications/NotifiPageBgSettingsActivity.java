/*
 * Lets the user set a custom background image for the notification page, stored as the private
 * file CUSTOM_NOTIFIBG_NAME. When a picked image comes back in onActivityResult, its file path is
 * looked up and a downsampled bitmap is decoded. cropAndApply then either saves that bitmap
 * directly when no crop app exists, or starts a crop app with request code 1235 that writes into
 * the temp file through CUSTOM_NOTIFIBG_TEMP_URI. The crop result copies the temp file over the
 * final file. Both routes end with a REFRESH_CUSTOM_NOTIFIBG broadcast, while PageBgReceiver
 * handles REFRESH_UI broadcasts for this screen.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;

import cn.belrotor.ioslikeui.AbsSettingsActivity;
import cn.belrotor.ioslikeui.IosLikeListContainer;
import cn.belrotor.ioslikeui.SettingInfo;
import cn.belrotor.ioslikeui.SettingsController;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NotifiPageBgSettingsActivity extends AbsSettingsActivity {

    public static final String CUSTOM_NOTIFIBG_TEMP_NAME = "custom_notification_pagebg_temp.png";
    public static final String CUSTOM_NOTIFIBG_NAME = "custom_notification_pagebg.png";
    /** The crop app writes the temp file through this URI, which NotificationsProvider opens. */
    public static final Uri CUSTOM_NOTIFIBG_TEMP_URI = Uri.parse("content://mobi.ralvoto.launcher.plugin.notifications/" + CUSTOM_NOTIFIBG_TEMP_NAME);
    public static final String REFRESH_CUSTOM_NOTIFIBG = "mobi.ralvoto.launcher.plugin.notifications.REFRESH_CUSTOM_NOTIFIBG";
    public static final String REFRESH_UI = "NotifiPageBgSettingsActivity_REFRESH_UI";
    public static String FROME = "NotifiPageBgSettingsActivity";
    /**
     * Holds the URI last handed to crop apps as their output.
     */
    private Uri bgUri;

    /**
     * settingInfos always holds the full list; only the displayed list may omit the select item.
     */
    List settingInfos;
    SettingsController settingsController;
    IosLikeListContainer listContainer;

    private PageBgReceiver bgReceiver;

    @Override
    protected final void initViews() {
        setTitle(R.string.elp_notification_set_notifi_page_bg);
        enableReturnButton(true);
        settingsController = SettingsController.getInstance(this, R.array.settings0, R.array.settings_end);
        listContainer = new IosLikeListContainer(this);
        settingInfos = settingsController.getSettingInfoList(R.array.notificationspagebgsettings);
        // Defaults to false when the preference was never written, so the select-background item
        // stays hidden until the feature is turned on.
        final boolean pagebgopen = SystemUIApplication.readBooleanResPrefWithDefault(getApplicationContext(), R.string.notifications_pagebg_open_key, false);
        if (!pagebgopen) {
            removeSelectPagebgItem();
        } else {
            listContainer.genListView(settingInfos);
        }
        addView(listContainer);
        listContainer.getListView().setOnItemClickListener(new PageBgItemClickListener(this));
    }

    /**
     * Filters a copy, leaving settingInfos intact so the full list can be shown again later. It
     * drops every entry whose id equals the notifications_select_pagebg_key string.
     */
    final void removeSelectPagebgItem() {
        List temp = new ArrayList();
        temp.addAll(settingInfos);
        for (Iterator iter = temp.iterator(); iter.hasNext(); ) {
            SettingInfo settingInfo = (SettingInfo) iter.next();
            if (getResources().getString(R.string.notifications_select_pagebg_key).equals(settingInfo.getId())) {
                iter.remove();
            }
        }
        listContainer.genListView(temp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESH_UI);
        bgReceiver = new PageBgReceiver(this);
        // Registered here and unregistered in onDestroy, so the receiver lives for the activity's
        // whole life, not just while it is visible.
        registerReceiver(bgReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(bgReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The write grant is revoked before the result code is checked, so it is withdrawn after
        // success, cancel and failure alike.
        if (requestCode == 1235) {
            revokeUriPermission(CUSTOM_NOTIFIBG_TEMP_URI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 1235) {
                Log.i("NotifiPageBgSettingsActivity", "---------------croped wallpaper");
                // Copies the cropped temp file into the final background file in 5K chunks. Any
                // IOException shows the failure toast and skips the refresh broadcast.
                try (FileInputStream fis = openFileInput(CUSTOM_NOTIFIBG_TEMP_NAME);
                     FileOutputStream fos = openFileOutput(CUSTOM_NOTIFIBG_NAME, MODE_PRIVATE)) {
                    BufferedInputStream bis = new BufferedInputStream(fis);
                    BufferedOutputStream bos = new BufferedOutputStream(fos);
                    int BUFFER_SIZE = 5 * 1024; // 5K buffer
                    byte[] buf = new byte[BUFFER_SIZE];
                    int size = 0;
                    // read returns -1 at end of file; each pass writes only the size bytes
                    // actually read.
                    while ((size = bis.read(buf)) != -1) {
                        bos.write(buf, 0, size);
                    }
                    bos.flush();

                    bis.close();
                    bos.close();
                    fos.close();
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(NotifiPageBgSettingsActivity.this, R.string.wallpaper_apply_failure, Toast.LENGTH_SHORT).show();
                    return;
                }
                sendRefreshBroadcast();
                Log.i("NotifiPageBgSettingsActivity", "--------------------sendRefreshWallpaperBroadcast");
                Toast.makeText(NotifiPageBgSettingsActivity.this, R.string.wallpaper_apply_success, Toast.LENGTH_SHORT).show();
            } else {
                // Any other request code is treated as an image-pick result whose data URI points
                // to a media store image.
                Log.i("NotifiPageBgSettingsActivity", "---------------crop wallpaper");
                Uri extraUri = data.getData();
                Cursor cursor = getContentResolver().query(extraUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null); //根据Uri从数据库中找
                // An empty cursor means no path for the picked URI, so the attempt ends with the
                // failure toast.
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    Toast.makeText(NotifiPageBgSettingsActivity.this, R.string.wallpaper_apply_failure, Toast.LENGTH_SHORT).show();
                    return;
                }
                WallpaperManager wm = (WallpaperManager) getSystemService(Context.WALLPAPER_SERVICE);
                int wallpaper_width = wm.getDesiredMinimumWidth();
                int wallpaper_height = wm.getDesiredMinimumHeight();
                // When the desired wallpaper is at least as wide as tall, e.g. 2160 by 1920, the
                // display size is used instead so the crop matches one screen.
                if (wallpaper_width >= wallpaper_height) {
                    Display display = getWindowManager().getDefaultDisplay();
                    wallpaper_width = display.getWidth();
                    wallpaper_height = display.getHeight();
                }
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // The first decode only fills outWidth and outHeight; no pixels are loaded and bmp
                // stays null.
                opts.inJustDecodeBounds = true;
                Bitmap bmp = BitmapFactory.decodeFile(path, opts);
                opts.inJustDecodeBounds = false;
                // The sample size is the image height divided by 320, truncated: a 1280-pixel-high
                // image gives 4, and a 300-pixel-high one gives 0, which is raised to 1 below.
                int beScale = (int) (opts.outHeight / (float) 320);
                if (beScale <= 0) {
                    beScale = 1;
                }
                opts.inSampleSize = beScale;
                bmp = BitmapFactory.decodeFile(path, opts);
                // The downsampled bitmap is written out only when no crop app exists; the crop
                // route works from the original file at path.
                cropAndApply(path, bmp, wallpaper_width, wallpaper_height);
                if (cursor != null) {
                    cursor.close();
                }

            }

        } else if (resultCode != RESULT_CANCELED) {
            if (requestCode == 1235) {
                Toast.makeText(NotifiPageBgSettingsActivity.this, R.string.wallpaper_apply_failure, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Tells listeners that the background file has changed.
     */
    final void sendRefreshBroadcast() {
        Intent intent = new Intent(REFRESH_CUSTOM_NOTIFIBG);
        sendBroadcast(intent);
    }

    /**
     * Returns true once the image is saved or the crop activity is started, and false otherwise;
     * onActivityResult ignores this value.
     */
    private boolean cropAndApply(String path, Bitmap bmp, final int wallpaper_width,
                                 final int wallpaper_height) {


        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setType("image/*");
        // Lists every activity that handles the crop action for images; an empty list selects the
        // direct-save route.
        List list = getPackageManager().queryIntentActivities(intent, 0);
        if (list == null || list.size() == 0) {
            // no crop activity available: save the picture as it is
            try (FileOutputStream fos = openFileOutput(CUSTOM_NOTIFIBG_NAME, MODE_PRIVATE)) {
                // Saved as PNG at quality 100; PNG is lossless, so the quality value does not
                // change the output.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                sendRefreshBroadcast();
                Toast.makeText(NotifiPageBgSettingsActivity.this, R.string.wallpaper_apply_success, Toast.LENGTH_SHORT).show();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(NotifiPageBgSettingsActivity.this, R.string.wallpaper_apply_failure, Toast.LENGTH_SHORT).show();
            }
            return false;
        } else {
            try {
                // Opening the temp file with MODE_PRIVATE creates it, or empties an old one, so
                // the content URI has a file behind it before the crop app writes.
                FileOutputStream fos = openFileOutput(CUSTOM_NOTIFIBG_TEMP_NAME, MODE_PRIVATE);
                if (fos != null) {
                    File source = new File(path);
                    fos.close();
                    intent.setDataAndType(Uri.fromFile(source), "image/*");
                    // Output size and aspect ratio both equal the target size, e.g. 1080 by 1920,
                    // so the crop frame has the screen's shape.
                    intent.putExtra("outputX", wallpaper_width);
                    intent.putExtra("outputY", wallpaper_height);
                    intent.putExtra("aspectX", wallpaper_width);
                    intent.putExtra("aspectY", wallpaper_height);
                    intent.putExtra("crop", true);
                    intent.putExtra("scale", true);
                    // With return-data false, the cropped image comes back only through the output
                    // URI, not as a bitmap in the result intent.
                    intent.putExtra("return-data", false);
                    intent.putExtra("noFaceDetection", true); // no face detection

                    // The temp file stays private: each crop app is granted write access to its URI.
                    bgUri = CUSTOM_NOTIFIBG_TEMP_URI;
                    // The grant goes to every package that can crop, since any of them may be the
                    // one the user picks.
                    for (Object crop : list) {
                        grantUriPermission(((ResolveInfo) crop).activityInfo.packageName, bgUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    intent.putExtra("output", bgUri);

                    intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.name());
                    try {
                        // The result arrives in onActivityResult under the same request code 1235.
                        startActivityForResult(intent, 1235);
                        return true;
                    } catch (Exception ee) {
                        ee.printStackTrace();

                    }
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            return false;
        }
    }

}
