/*
 * Downloads APKs in response to start intents, showing one ongoing notification per URL, and can
 * launch the package installer for a finished file. onStartCommand either hands a "market" URL to
 * ApkDownloader.openMarket or handles it as a download. For a download it records the request in
 * static maps keyed by APK URL (task id, title, version name, file path), then starts
 * ApkDownloader.download with a Handler backed by DownloadCallback. The maps are static, so they
 * outlive a single request and are visible to other classes in this package. Only taskIds is
 * cleared, in onDestroy, which lets the same URL be downloaded again afterwards.
 */
package mobi.ralvoto.guide.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import mobi.ralvoto.apkdownloader.ApkDownloader;
import mobi.ralvoto.guide.Guide_Activity;
import mobi.ralvoto.guide.GuideDrawables;
import mobi.ralvoto.guide.GuideIds;
import mobi.ralvoto.guide.GuideLayouts;
import mobi.ralvoto.guide.GuideStrings;
import mobi.ralvoto.guide.util.GuideConfig;
import mobi.ralvoto.guide.util.GuideConstants;

public class apkDownLoaderService extends Service {
    public static final String DOWNLOAD_DIR = Environment
            .getExternalStorageDirectory() + "/download/";
    /**
     * Maps an APK URL to its notification id, stored as a String; a key present here means that
     * URL is already being downloaded.
     */
    static Map taskIds = new HashMap<Object, Object>();
    static Map titles = new HashMap<Object, Object>();
    static Map filePaths;
    private static Map versions = new HashMap<Object, Object>();
    public static Activity hostActivity;
    int notifyIndex;
    String versionName;
    ApkDownloader downloader;
    private GuideConfig configManager;
    int serviceCount = 0;
    /**
     * Starts at -1 so the first download gets id 0. Because this is an instance field, numbering
     * restarts at 0 for each new service instance.
     */
    private int taskCounter = -1;
    NotificationManager notificationManager = null;
    Notification notification = null;
    PendingIntent pendingIntent = null;
    /**
     * Receives progress and completion messages from ApkDownloader.download via DownloadCallback.
     */
    Handler handler = new Handler(new DownloadCallback(this));
    int downloadCount;
    private String title;
    private String sourcePath;
    Intent launchIntent;

    static {
        filePaths = new HashMap<Object, Object>();
    }

    /**
     * Builds a broadcast asking a notification plugin receiver to clear notices for this package.
     * FLAG_INCLUDE_STOPPED_PACKAGES lets it reach receivers in apps that are in the stopped state.
     */
    public static void sendClearNoticeBroadcast(Context context) {
        Intent intent = new Intent(
                "com.fm.notice.ReceiverBroadcastTest");
        intent.putExtra("NoticeTypeFlag", 4);
        intent.putExtra("PluginPkgFlag",
                "mobi.ralvoto.launcher.plugin.notifications");
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra("NoticeClearPkg", context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    /**
     * 运行安装程序。
     */
    public final void installApk(String path) {
        // Nothing happens when the file is missing. FLAG_ACTIVITY_NEW_TASK is needed because a
        // Service context has no task to start the installer activity in.
        File file = new File(path);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + file.toString()),
                    "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both are recreated on every start command, including the null-intent case.
        downloader = new ApkDownloader(this);
        configManager = GuideConfig.getInstance(this);
        if (intent == null) {
            // A null intent starts nothing and returns 0.
            return 0;
        }
        String urlAPK = intent
                .getStringExtra(GuideConstants.EXTRA_APK_URL);
        this.title = intent.getStringExtra(GuideConstants.EXTRA_TITLE);
        this.versionName = intent
                .getStringExtra(GuideConstants.EXTRA_VERSION_NAME);
        this.sourcePath = intent
                .getStringExtra(GuideConstants.EXTRA_SOURCE_PATH);
        if (urlAPK.startsWith("market")) {
            downloader.openMarket(urlAPK);
        } else {
            // A second request for a URL already in taskIds only shows a toast; no new
            // notification or download is made.
            if (taskIds.containsKey(urlAPK)) {
                Toast.makeText(
                        this,
                        getResources().getString(
                                GuideStrings.already_downloading), Toast.LENGTH_SHORT
                ).show();
                return 0;
            }
            this.taskCounter++;
            taskIds.put(urlAPK, String.valueOf(this.taskCounter));
            titles.put(urlAPK, this.title);
            versions.put(urlAPK, this.versionName);
            filePaths.put(urlAPK, configManager
                    .getFilePath(this.sourcePath));
            String activityClass = intent
                    .getStringExtra(GuideConstants.EXTRA_ACTIVITY_CLASS);
            // The notification opens the named activity class in this package when one is given,
            // otherwise Guide_Activity.
            if (activityClass != null) {
                this.launchIntent = new Intent();
                ComponentName componentName = new ComponentName(getPackageName(),
                        activityClass);
                this.launchIntent.setComponent(componentName);
            } else {
                this.launchIntent = new Intent(this, Guide_Activity.class);
            }
            this.notificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            this.notification = new Notification();
            this.pendingIntent = PendingIntent.getActivity(this, 0,
                    this.launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            this.notification.icon = GuideDrawables.download_icon;
            this.notification.tickerText = getResources().getString(
                    GuideStrings.download_ticker);
            this.notification.extras.putString(Notification.EXTRA_TITLE, this.title);
            this.notification.extras.putString(Notification.EXTRA_TEXT, "0%");
            this.notification.flags = Notification.FLAG_ONGOING_EVENT;
            this.notification.contentIntent = this.pendingIntent;
            RemoteViews remoteViews = new RemoteViews(getPackageName(),
                    GuideLayouts.download_notification);
            remoteViews.setTextViewText(GuideIds.notification_title,
                    this.title);
            this.notification.contentView = remoteViews;
            // Using the URL as tag and the task id as number keeps each download's notification
            // separate, so a later notify with the same pair replaces only that one.
            this.notificationManager.notify(urlAPK,
                    Integer.parseInt((String) taskIds.get(urlAPK)), this.notification);
            // The file name joins the version name, the hex hashCode of the URL and a fixed
            // suffix. Two URLs with the same version name therefore get different files unless
            // their hash codes collide.
            this.downloader.download(urlAPK,
                    DOWNLOAD_DIR + this.versionName + "-"
                            + Integer.toHexString(urlAPK.hashCode())
                            + "-ralvoto.apk", this.handler);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        taskIds.clear();
        super.onDestroy();
    }
}
