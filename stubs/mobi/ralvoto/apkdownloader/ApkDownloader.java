/*
 * Stand-in for the maker's APK download library: opens market links, and downloads a file over
 * HTTP on its own thread, posting its progress, the end and a failure to a Handler.
 */
package mobi.ralvoto.apkdownloader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ApkDownloader {
    /** Message whats; arg1 is the percent done, obj the file's path, data KEY_URL the URL. */
    public static final int PROGRESS = 1, DONE = 2, FAILED = 3;
    public static final String KEY_URL = "url";
    final Context context;

    public ApkDownloader(Context context) {
        this.context = context;
    }

    public void openMarket(String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void download(final String url, final String path, final Handler handler) {
        new Thread(() -> {
            File file = new File(path);
            file.getParentFile().mkdirs();
            try {
                URLConnection connection = new URL(url).openConnection();
                long length = connection.getContentLengthLong(), done = 0;
                int last = -1;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = length > 0 ? (int) (done * 100 / length) : 0;
                        if (percent != last) {
                            post(handler, PROGRESS, last = percent, url, path);
                        }
                    }
                }
                post(handler, DONE, 100, url, path);
            } catch (IOException e) {
                file.delete();
                post(handler, FAILED, 0, url, path);
            }
        }).start();
    }

    static void post(Handler handler, int what, int percent, String url, String path) {
        Message msg = handler.obtainMessage(what, percent, 0, path);
        msg.getData().putString(KEY_URL, url);
        msg.sendToTarget();
    }
}
