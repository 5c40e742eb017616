package org.ralvoto.analytics;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import cn.belrotor.client.InfoUploadTask;
import cn.belrotor.client.info.ChannelInfo;
import cn.belrotor.client.info.ClientInfo;

import java.util.Date;

/**
 * AnalyticsManager controls how data collected from user's device is uploaded to the server.
 * 
 * Usage:
 * 1. Create an instance of the AnalyticsManager class.
 * 2. Call checkAndUpload() in your activity's onCreate() method.
 */
public final class AnalyticsManager {
	/**
	 * Uploads device and app data at most once per day and shows the server's prompt through its
	 * handlers.
	 */
	final Context context;
	String dialogTitle;
	String dialogMessage;
	AlertDialog alertDialog;
	boolean done = false;

	private final String appsUrl = "http://mobile.example/index.php/tools/apps.php?";

	/**
	 * A callback handler to handle upload result.
	 */
	Handler dataHandler;

	/**
	 * A callback handler for shortcut creation.
	 */
	private Handler shortcutHandler;

	/**
	 * Construct an instance of the class.
	 * 
	 * @param context - The context for the analytics-manager.
	 */
	public AnalyticsManager(Context context) {
		// Handlers made without a Looper argument bind to the constructing thread's looper, so
		// this must be built on a thread that has one.
		this.context = context;

		// The handler to handle upload results.
		dataHandler = new Handler(new UploadResultCallback(this, context));
		shortcutHandler = new Handler(new ShortcutCallback(this));
	}

	/**
	 * Get the channel id for the current context.
	 * 
	 * @return the channel id
	 */
	String getChannelId() {
		return ClientInfo.getChannelId(context);
	}

	/**
	 * Check first and then upload if needed.
	 */
	public final void checkAndUpload() {
		SharedPreferences preference = context.getSharedPreferences("analytics", Context.MODE_PRIVATE);
		boolean isFirstInstall = preference.getBoolean("first_install", true);
		
		if (isFirstInstall) {
			Log.i("UserUtils", "first install create short cut");

			SharedPreferences.Editor editor = context.getSharedPreferences("analytics", Context.MODE_PRIVATE).edit();
			editor.putBoolean("first_install", false);
			editor.commit();
		}

		// check at most once a day
		long last = preference.getLong("last_check_time", 0);
		Date lastTime = new Date(last);
		Date todayTime = today();
		Log.i("UserUtils", "last = " + lastTime);
		Log.i("UserUtils", "today = " + todayTime);
		// Stored times are local midnights. A value stored on day D makes after() false for the
		// rest of D and true from D+1.
		boolean needCheck = todayTime.after(lastTime);

		if (needCheck) {
			Log.i("UserUtils", "today need check");
			// upload, results are reported to the handlers
			new InfoUploadTask(context, dataHandler,
					"data", ClientInfo.getChannelId(context))
					.execute();
			
			// The shortcut task reports to shortcutHandler, separately from the data upload
			// results.
			new InfoUploadTask(context, shortcutHandler,
					"shortcut", ClientInfo.getChannelId(context))
					.execute();

			SharedPreferences.Editor editor = context.getSharedPreferences("analytics",
					Context.MODE_PRIVATE).edit();
			// Saved before any result arrives, so a failed upload is not retried until the next
			// day.
			editor.putLong("last_check_time", today().getTime());
			editor.commit();
		}
	}

	/**
	 * Add a shortcut to the homescreen for current app.
	 */
	public final void addShortcut() {
		ClientInfo.createShortcut(context, context.getPackageName());
	}
	
	/**
	 * Launch a new thread to find update.
	 */
	public final void startUpdateCheck() {
		new Thread(new UpdateCheckRunnable(this)).start();
	}

	/**
	 * get date with hour, minute, second set to zero.
	 * 
	 * @return today's date
	 */
	private static Date today() {
		Date date = new Date(System.currentTimeMillis());
		// The deprecated constructor uses local time. getYear returns year minus 1900 and the
		// constructor expects the same, so the year round-trips.
		return new Date(date.getYear(), date.getMonth(), date.getDate());
	}

	/**
	 * Open the apps page with client id, channel id and locale in a browser.
	 */
	public final void openAboutPage() {
		String clientID = "clientID=" + ClientInfo.getClientId(context);
		String channelID = "channelID=" + ClientInfo.getChannelId(context);
		String locale = "locale=" + ChannelInfo.getLocale();
		
		// appsUrl already ends with "?", so the first parameter is appended directly.
		String uriStr = appsUrl + clientID + "&" + channelID + "&" + locale;
		Log.i("AboutUsActivity", "uri=" + uriStr);
		
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(uriStr));
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * UploadResultCallback reads this flag to decide whether a what 3 message shows the toast.
	 */
	public final void markDone() {
		done = true;
	}
}
