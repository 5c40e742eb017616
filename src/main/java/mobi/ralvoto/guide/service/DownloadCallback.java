/*
 * Handles an ApkDownloader's messages for apkDownLoaderService. Each message carries its URL in
 * its data. The URL selects a task id in the service's static taskIds map, and that id serves both
 * as the notification tag's partner and, parsed, as the notification id. A progress message
 * updates the shared notification's bar and percent. Any other message cancels the notification
 * and drops the task, then installs the file when done or shows a failure toast with the app's
 * title.
 */
package mobi.ralvoto.guide.service;

import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;
import android.widget.Toast;

import mobi.ralvoto.apkdownloader.ApkDownloader;
import mobi.ralvoto.guide.GuideIds;
import mobi.ralvoto.guide.GuideStrings;

/**
 * Shows the ApkDownloader's progress in the download's notification; when done it asks to install
 * the file, on failure it tells so.
 */
final class DownloadCallback implements Handler.Callback {
    final apkDownLoaderService service;

    DownloadCallback(apkDownLoaderService service) {
        this.service = service;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        String url = msg.getData().getString(ApkDownloader.KEY_URL);
        String taskId = (String) apkDownLoaderService.taskIds.get(url);
        // Messages for a URL with no task, such as one already finished, are left unhandled.
        if (taskId == null) {
            return false;
        }
        // Task ids are stored as decimal strings; a non-number throws NumberFormatException.
        int id = Integer.parseInt(taskId);
        if (msg.what == ApkDownloader.PROGRESS) {
            RemoteViews views = service.notification.contentView;
            // arg1 is a percent against the bar's maximum of 100; for example, 42 fills the bar to
            // 42 and shows the text "42%".
            views.setProgressBar(GuideIds.notification_progress, 100, msg.arg1, false);
            views.setTextViewText(GuideIds.notification_percent, msg.arg1 + "%");
            // Notifying again with the same tag and id updates the notification in place.
            service.notificationManager.notify(url, id, service.notification);
            return true;
        }
        service.notificationManager.cancel(url, id);
        apkDownLoaderService.taskIds.remove(url);
        if (msg.what == ApkDownloader.DONE) {
            service.installApk((String) msg.obj);
        } else {
            Toast.makeText(service, service.getString(GuideStrings.download_failed,
                    apkDownLoaderService.titles.get(url)), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
