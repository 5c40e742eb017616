// Stand-in for the maker's task library: alarms that start TaskService again.
package mobi.ralvoto.task;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import mobi.ralvoto.task.core.TaskConfig;
import mobi.ralvoto.utils.TaskService;

public class TaskScheduler {
	public static final long RETRY_DELAY = 30 * 60 * 1000L;

	/** At the next run time that the last answer of the server set. */
	public static void scheduleNext(Context context) {
		schedule(context, TaskConfig.getNextRunTime().getTime());
	}

	public static void scheduleRetry(Context context) {
		schedule(context, System.currentTimeMillis() + RETRY_DELAY);
	}

	private static void schedule(Context context, long time) {
		PendingIntent pi = PendingIntent.getService(context, 0, new Intent(context, TaskService.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC, time, pi);
	}
}
