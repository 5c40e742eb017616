/*
 * Stand-in for the maker's analytics client: uploads this device's data and its installed apps to
 * the server, and posts the server's result codes ("1" device kept, "3" apps kept, "2" / "4" not)
 * to the handler as what 1.
 */
package cn.belrotor.client;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;

import cn.belrotor.client.info.ChannelInfo;
import cn.belrotor.client.info.ClientInfo;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class InfoUploadTask extends AsyncTask<Object, Object, Object> {
    static final String UPLOAD_URL = "http://mobile.example/index.php/tools/upload.php?kind=";
    final Context context;
    final Handler handler;
    final String type;
    final String channelId;

    public InfoUploadTask(Context context, Handler handler, String type, String channelId) {
        this.context = context;
        this.handler = handler;
        this.type = type;
        this.channelId = channelId;
    }

    @Override
    protected Object doInBackground(Object... params) {
        String record = "clientID=" + Uri.encode(ClientInfo.getClientId(context)) + "&channelID=" + Uri.encode(channelId)
                + "&type=" + Uri.encode(type) + "&locale=" + ChannelInfo.getLocale();
        upload("device", record + "&model=" + Uri.encode(Build.MODEL) + "&release=" + Uri.encode(Build.VERSION.RELEASE), "2");
        StringBuilder apps = new StringBuilder();
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            apps.append(apps.length() > 0 ? "," : "").append(app.packageName);
        }
        upload("apps", record + "&apps=" + Uri.encode(apps.toString()), "4");
        return null;
    }

    void upload(String kind, String record, String failed) {
        String code = failed;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(UPLOAD_URL + kind).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(record.getBytes("UTF-8"));
            out.close();
            code = new String(connection.getInputStream().readAllBytes(), "UTF-8").trim();
            connection.disconnect();
        } catch (Exception e) {
            // the failure code stays
        }
        handler.obtainMessage(1, code).sendToTarget();
    }
}
