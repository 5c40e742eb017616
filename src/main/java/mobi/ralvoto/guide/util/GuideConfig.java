/*
 * Keeps downloaded icons as files in a "guide" folder under the app's cache directory, naming each
 * file by the hex hash of its URL. Each instance sets the static folder that clearCache and every
 * instance share, so clearCache does nothing until an instance exists. loadIcon downloads into
 * that file unless a cached copy may be used, then decodes it, falling back to the default icon.
 */
package mobi.ralvoto.guide.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import mobi.ralvoto.guide.GuideDrawables;

/**
 * The guide's file cache: icons fetched from the server are kept in the app's cache folder.
 */
public final class GuideConfig {
    static File cacheDir;
    final Context context;

    private GuideConfig(Context context) {
        this.context = context;
        cacheDir = new File(context.getCacheDir(), "guide");
    }

    public static GuideConfig getInstance(Context context) {
        // The application context is kept, so an instance does not hold on to an activity.
        return new GuideConfig(context.getApplicationContext());
    }

    /**
     * Drops the cached files, e.g. when the server has a newer guide.
     */
    public static void clearCache() {
        File[] files = cacheDir == null ? null : cacheDir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }

    /**
     * @return the cache file of a URL.
     */
    public String getFilePath(String url) {
        // Equal URLs always map to the same file; toHexString prints negatives unsigned, so hash
        // -1 gives "ffffffff".
        return new File(cacheDir, Integer.toHexString(url.hashCode())).getPath();
    }

    public Drawable getDefaultIcon() {
        return context.getResources().getDrawable(GuideDrawables.default_icon);
    }

    /**
     * Fetches the icon at url into the cache, or takes it from there when useCache is set.
     *
     * @return the icon, or the default icon when it can't be had.
     */
    public Drawable loadIcon(String url, Boolean useCache) {
        File file = new File(getFilePath(url));
        try {
            // Example: useCache false always refetches, while useCache true fetches only when the
            // file is missing; a null useCache throws NullPointerException.
            if (!useCache.booleanValue() || !file.exists()) {
                cacheDir.mkdirs();
                InputStream in = new URL(url).openStream();
                OutputStream out = new FileOutputStream(file);
                out.write(in.readAllBytes());
                out.close();
                in.close();
            }
        } catch (IOException e) {
            // A partial file is removed so that a later cached load does not decode it.
            file.delete();
            return getDefaultIcon();
        }
        // A file that is not an image decodes to null and yields the default icon, while the file
        // itself stays in the cache.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        return bitmap == null ? getDefaultIcon() : new BitmapDrawable(context.getResources(), bitmap);
    }
}
