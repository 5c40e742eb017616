package mobi.ralvoto.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import mobi.ralvoto.server.StandIn;
import mobi.ralvoto.task.TaskScheduler;
import mobi.ralvoto.task.core.TaskConfig;

@RunWith(RobolectricTestRunner.class)
public class TaskServiceTest {
    @Rule
    public StandIn standIn = new StandIn();
    Context context = RuntimeEnvironment.getApplication();

    private long runAndGetAlarm(Intent intent) {
        long before = System.currentTimeMillis();
        Robolectric.buildIntentService(TaskService.class, intent).handleIntent();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(TaskService.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        return alarm.getTriggerAtMs() - before;
    }

    private List<String> requests() throws Exception {
        File file = new File(standIn.getRoot(), "uploads/task.txt");
        return file.exists() ? Files.readAllLines(file.toPath()) : List.of();
    }

    @Test
    public void firstRunReachesServerAndSchedulesTheNextOnce() throws Exception {
        long delay = runAndGetAlarm(new Intent(context, TaskService.class));
        assertEquals(1, requests().size());
        assertTrue(requests().get(0).startsWith("package=" + context.getPackageName()));
        assertTrue(Math.abs(delay - TaskConfig.RUN_INTERVAL) < 60_000);

        // started again the same day before the next run time: skipped, the next run stays
        delay = runAndGetAlarm(new Intent(context, TaskService.class));
        assertEquals(1, requests().size());
        assertTrue(Math.abs(delay - TaskConfig.RUN_INTERVAL) < 60_000);

        // a manual start runs anyway
        runAndGetAlarm(new Intent(context, TaskService.class).putExtra("start_by_manual", true));
        assertEquals(2, requests().size());
    }

    @Test
    public void failureSchedulesARetry() throws Exception {
        standIn.server.stop();
        assertTrue(Math.abs(runAndGetAlarm(null) - TaskScheduler.RETRY_DELAY) < 60_000);

        standIn.server = StandIn.start(standIn.getRoot());
        assertTrue(Math.abs(runAndGetAlarm(null) - TaskConfig.RUN_INTERVAL) < 60_000);

        // a later run that fails
        standIn.server.stop();
        Intent manual = new Intent(context, TaskService.class).putExtra("start_by_manual", true);
        assertTrue(Math.abs(runAndGetAlarm(manual) - TaskScheduler.RETRY_DELAY) < 60_000);
    }
}
