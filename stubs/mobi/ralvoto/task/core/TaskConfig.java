// Stand-in for the maker's task library: TaskService's state, kept in SharedPreferences, and its request.
package mobi.ralvoto.task.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Date;
import java.util.Locale;

import mobi.ralvoto.task.handler.ResponseHandler;

public class TaskConfig {
	public static final long RUN_INTERVAL = 24 * 60 * 60 * 1000L;

	private static SharedPreferences prefs;

	/** Also loads the state that the getters without a Context read. */
	public static boolean hasStarted(Context context) {
		prefs = context.getSharedPreferences("task_config", Context.MODE_PRIVATE);
		return prefs.getBoolean("started", false);
	}

	public static Date getCurrentTime() {
		return new Date();
	}

	public static Date getNextRunTime() {
		return new Date(prefs.getLong("next_run", 0));
	}

	public static Date getLastRunDate() {
		return new Date(prefs.getLong("last_run", 0));
	}

	/** "ok" or "error". */
	public static String getLastResult() {
		return prefs.getString("last_result", "");
	}

	public static String getServerUrl(Context context) {
		return "http://mobile.example/index.php/tools/upload.php?kind=task";
	}

	public static String getRequestData(Context context) {
		return "package=" + context.getPackageName() + "&model=" + Build.MODEL.replace(' ', '+')
				+ "&sdk=" + Build.VERSION.SDK_INT + "&locale=" + Locale.getDefault();
	}

	public static ResponseHandler createHandler(Context context, boolean manual) {
		return new ResponseHandler();
	}

	/** A successful run: started, run now, next run after RUN_INTERVAL. */
	public static void saveRun() {
		long now = System.currentTimeMillis();
		prefs.edit().putBoolean("started", true).putLong("last_run", now)
				.putLong("next_run", now + RUN_INTERVAL).putString("last_result", "ok").commit();
	}

	public static void saveFailure() {
		prefs.edit().putString("last_result", "error").commit();
	}
}
