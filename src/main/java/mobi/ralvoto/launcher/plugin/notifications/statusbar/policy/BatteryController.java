/*
 * Listens for battery, time, timezone and configuration broadcasts and mirrors them into
 * registered views. Battery data flows from onReceive through updateBatteryLevel to the icon and
 * text lists, the panel and status bar StatusBattery widgets, the percent text and the remote
 * status bar. Clock data flows through refreshClockViews, which formats the time once and pushes
 * it to every clock view and the remote status bar. The screenOff flag gates both paths, and
 * setPanelBattery, setStatusBarBattery and setBatteryPercentText must be called before a battery
 * update arrives, since updateBatteryLevel uses those fields without checks.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.policy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.remote.RemoteStatusBarUpdater;
import mobi.ralvoto.launcher.plugin.notifications.widget.StatusBattery;

public class BatteryController  extends BroadcastReceiver {
    private final Context context;
    /**
     * Raw list of ImageViews; updateBatteryLevel casts each entry, so only ImageView instances may
     * be added.
     */
    private final ArrayList batteryIconViews;
    private final ArrayList batteryTextViews;
    private StatusBattery statusBarBattery;
    private StatusBattery panelBattery;
    private TextView batteryPercentText;
    private final IntentFilter intentFilter;
    private boolean registered;
    /**
     * While true, updateBatteryLevel and refreshClockViews skip all work.
     */
    private boolean screenOff;
    private final ArrayList clockViews;
    /**
     * Shared formatter whose pattern is reapplied on every formatClockText call; it is recreated
     * to pick up the current default locale.
     */
    private SimpleDateFormat timeFormat;

    public BatteryController(Context context)
    {
        batteryIconViews = new ArrayList();
        batteryTextViews = new ArrayList();
        screenOff = false;
        clockViews = new ArrayList();
        timeFormat = new SimpleDateFormat();
        this.context = context;
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);

        // Registration happens on construction, so a battery update can arrive as soon as the main
        // thread is free.
        registerSelf();
    }

    private void registerSelf() {

        // The flag makes repeated calls a no-op; if registering throws, the flag stays false so a
        // later call such as resetClock retries.
        if (!registered) {
            try {
                context.registerReceiver(this, intentFilter);
                registered = true;
            } catch (Exception e) {
                Log.e("BatteryController", "registerSelf() Exception :e=" + e.getMessage());
            }
        }
    }

    public final void resetClock()
    {
        registerSelf();

        timeFormat = null;
        timeFormat = new SimpleDateFormat();

        refreshClockViews();
    }

    public final void unregisterSelf() {

        // Clears the flag only on success, so a failed unregister can be retried and a later
        // registerSelf is skipped.
        if (registered) {
            try {
                context.unregisterReceiver(this);
                registered = false;
            } catch (Exception e) {
                Log.e("BatteryController", "unregisterSelf() Exception :e=" + e.getMessage());
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
            // Defaults of 0 level and 100 scale apply when the intent lacks these extras.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            // EXTRA_PLUGGED is nonzero for any power source (AC, USB or wireless), so any source
            // counts as plugged.
            boolean isPlugged = plugged == 0 ? false : true;
            updateBatteryLevel(level, scale, isPlugged);
        } else if (action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
            refreshClockViews();
        } else if (Intent.ACTION_CONFIGURATION_CHANGED.equals(action)) {
            // Recreate the formatter so it picks up the new locale
            timeFormat = null;
            timeFormat = new SimpleDateFormat();
            refreshClockViews();
        } else if ((!action.equals(Intent.ACTION_TIME_TICK)) && (!action.equals(Intent.ACTION_TIME_CHANGED))) {

            if (action.equals(Intent.ACTION_SCREEN_ON)) {
                screenOff = false;
                Log.d("screen", "BatteryController action ================= " + action);

                timeFormat = null;
                timeFormat = new SimpleDateFormat();
                refreshClockViews();

                // Read the sticky battery broadcast to get the current state
                Intent batteryIntent = this.context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                int plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                boolean isPlugged = plugged == 0 ? false : true;
                Log.d("screen", "BatteryController action =================level " + level);
                updateBatteryLevel(level, scale, isPlugged);
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                Log.d("screen", "BatteryController action ================= " + action);
            }

        } else {
            refreshClockViews();
        }
    }

    private void updateBatteryLevel(int level, int scale, boolean isPlugged) {
        if (!screenOff) {
            int iconId;
            if (isPlugged)
                iconId = R.drawable.stat_sys_battery_charge;
            else
                iconId = R.drawable.stat_sys_battery;

            // setImageLevel picks the frame of a level-list drawable, so a level of 45 selects the
            // entry whose range covers 45.
            int N = batteryIconViews.size();
            for (int i = 0; i < N; i++) {
                ImageView v = (ImageView) batteryIconViews.get(i);
                v.setImageResource(iconId);
                v.setImageLevel(level);
                v.setContentDescription(context.getString(R.string.elp_notification_accessibility_battery_level, new Object[]{Integer.valueOf(level)}));
            }
            // Panel and status bar widgets receive scale as well, letting them compute a fraction
            // such as 45/100.
            panelBattery.setBatteryLevel(level, scale, isPlugged);

            N = batteryTextViews.size();
            for (int i = 0; i < N; i++) {
                TextView v = (TextView) batteryTextViews.get(i);
                v.setText(context.getString(R.string.elp_notification_status_bar_settings_battery_meter_format, new Object[]{Integer.valueOf(level)}));
            }
            statusBarBattery.setBatteryLevel(level, scale, isPlugged);
            batteryPercentText.setText(context.getString(R.string.elp_notification_status_bar_settings_battery_meter_format, new Object[]{Integer.valueOf(level)}));

            // The remote status bar receives only level and plugged state, not the scale.
            RemoteStatusBarUpdater.getInstance(context).getRemoteStatusBar().setBatteryLevel(level, isPlugged);
        }
    }

    public final void addBatteryTextView(TextView batteryLevelText)
    {
        batteryTextViews.add(batteryLevelText);
    }

    public final void setPanelBattery(StatusBattery v)
    {
        panelBattery = v;
    }

    public final void setStatusBarBattery(StatusBattery v)
    {
        statusBarBattery = v;
        // Marks this widget as the status bar instance, unlike the panel widget.
        statusBarBattery.setIsNotifyStatusbar(true);
    }

    public final void setBatteryPercentText(TextView v)
    {
        this.batteryPercentText = v;
    }

    public final void addClockView(TextView clock)
    {
        clockViews.add(clock);
        // Shows the time at once instead of waiting for the next minute tick.
        clock.setText(formatClockText());
    }

    private final void refreshClockViews()
    {
        if (!screenOff) {
            int N = clockViews.size();
            // The string is formatted once so every view and the remote status bar show the same
            // time.
            CharSequence timeString = formatClockText();
            for (int i = 0; i < N; i++) {
                TextView clock = (TextView) clockViews.get(i);
                clock.setText(timeString);
            }
            RemoteStatusBarUpdater.getInstance(context).getRemoteStatusBar().setClockText(timeString);
        }
    }

    private CharSequence formatClockText()
    {
        // With 24-hour format 21:05 shows as "21:05"; a 12-hour zh locale uses "ah:mm", putting
        // the marker first; other locales use "h:mm a", giving "9:05 PM".
        boolean is24 = android.text.format.DateFormat.is24HourFormat(context);
        // Concatenation turns the Locale into its string form, such as "zh_CN", so startsWith
        // matches any zh variant.
        String localeString = "" + Locale.getDefault();
        if (is24)
            timeFormat.applyPattern("H:mm");
        else if (localeString.startsWith("zh"))
            timeFormat.applyPattern("ah:mm");
        else
            timeFormat.applyPattern("h:mm a");
        try
        {
            // SimpleDateFormat.format accepts a Number and treats it as milliseconds since the
            // epoch.
            return timeFormat.format(Long.valueOf(System.currentTimeMillis()));
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            // The exception is logged and swallowed so the fallback pattern below can still
            // produce a time.
            Log.d("StatusBar.BatteryController", "Notificaton App:  BatteryController ArrayIndexOutOfBoundsException e=" + e.getMessage());
            e.printStackTrace();
        }
        // Fall back to a pattern without the space before the AM/PM marker
        timeFormat.applyPattern("h:mma");
        return timeFormat.format(Long.valueOf(System.currentTimeMillis()));
    }
}
