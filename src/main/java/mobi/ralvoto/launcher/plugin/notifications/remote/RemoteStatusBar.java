/*
 * Builds and keeps up to date the RemoteViews for a remote status bar. The constructor inflates
 * the layout, colours the text, draws the clock, and registers a receiver for battery changes,
 * touch events and update requests. It also hooks a RemoteSignalClusterView into the phone status
 * bar's network controller and seeds the bluetooth, GPS and rotation-lock icons. From then on
 * PhoneStatusBar calls back through setRemoteBar with icon, clock and battery changes; each edits
 * remoteViews and asks RemoteStatusBarUpdater to broadcast it. destroy reverses the registrations
 * and the link. The constructor casts the application to SystemUIApplication and calls into its
 * status bar as a PhoneStatusBar, so both are required.
 */
package mobi.ralvoto.launcher.plugin.notifications.remote;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Locale;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.SystemUIApplication;
import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarIcon;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.BaseStatusBar;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.phone.PhoneStatusBar;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.phone.ShortcutToolbarView;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.policy.NetworkController;

public final class RemoteStatusBar {
	private final RemoteViews remoteViews;
	private final BroadcastReceiver statusReceiver;
	final Context context;
	PhoneStatusBar phoneStatusBar;
	private int batteryLevel = 0;
	/**
	 * Starts at -1 so the first setBatteryLevel always draws; even level 0 differs in icon.
	 */
	private int batteryIconRes = -1;
	/**
	 * Last shown visibility of the rotate and bluetooth icons, compared in updateIcon so that
	 * repeated reports send no broadcast.
	 */
	private boolean rotateIconVisible = false;
	private boolean bluetoothIconVisible = false;
	private boolean statusChanged = false;
	/**
	 * Written by StatusReceiver just before it forwards the event to phoneStatusBar.
	 */
	MotionEvent touchEvent;
	private NetworkController networkController;
	private RemoteSignalClusterView signalClusterView;
	public RemoteStatusBar(String packageName, Context ctx) {
		statusReceiver = new StatusReceiver(this);
		remoteViews = new RemoteViews(packageName, R.layout.remote_status_bar);
		// Alpha 191 of 255 is about 75 percent opacity white.
		remoteViews.setTextColor(R.id.operator_name, Color.argb(191, 255, 255, 255));
		remoteViews.setTextColor(R.id.battery_text, Color.argb(191, 255, 255, 255));
		remoteViews.setTextColor(R.id.clock, Color.argb(191, 255, 255, 255));


		this.context = ctx;
		BaseStatusBar statusBar = ((SystemUIApplication) context.getApplicationContext()).getStatusBar();
		if (statusBar instanceof PhoneStatusBar) {
			phoneStatusBar = (PhoneStatusBar) statusBar;
			
		}
		final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction("mobi.ralvoto.launcher.plugin.notifications.RECIVER_REMOTE_TOUCHEVENT");
        filter.addAction("mobi.ralvoto.launcher.plugin.notifications.CALL_UPDATE_STATUSBAR");
        ctx.registerReceiver(statusReceiver, filter);

        SimpleDateFormat format = new SimpleDateFormat();
        boolean is24HourFormat = DateFormat.is24HourFormat(context);
        String locale = "" + Locale.getDefault();
        // The locale string comes from Locale.toString, so "zh_CN" and "zh_TW" both match. At
        // 13:05 this gives "13:05" in 24-hour mode, the "ah:mm" pattern for Chinese locales, and
        // "1:05 PM" otherwise.
        if (is24HourFormat) {
        	format.applyPattern("H:mm");
        } else if (locale.startsWith("zh")) {
        	format.applyPattern("ah:mm");
        } else {
        	format.applyPattern("h:mm a");
        }
        remoteViews.setTextViewText(R.id.clock, format.format(System.currentTimeMillis()));

        Log.d("BatteryTextVisibility","remote initView()============= mPhoneStatusBar.getBatteryTextVisibility() ");
        // Passing false copies the initial state without broadcasting.
        setBatteryTextVisibility(phoneStatusBar.getBatteryTextVisibility(), false);

        networkController = phoneStatusBar.getNetworkController();
        signalClusterView = new RemoteSignalClusterView(ctx, remoteViews);
        // Registration can call the callbacks at once; initializing keeps them from broadcasting.
        // The controller is set only afterwards, so updateResources during registration uses the
        // fallback label.
        signalClusterView.initializing = true;
        networkController.addSignalCallback(signalClusterView);
        signalClusterView.initializing = false;
        signalClusterView.setNetworkController(networkController);

        // Lets PhoneStatusBar push icon, clock and battery changes into this object.
        phoneStatusBar.setRemoteBar(this);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    	// A null adapter, meaning no bluetooth hardware, hides the icon.
    	bluetoothIconVisible = adapter != null && adapter.getState() == BluetoothAdapter.STATE_ON;
    	setIcon(R.id.statusIconBluetooth, R.drawable.stat_sys_data_bluetooth, bluetoothIconVisible ? View.VISIBLE : View.GONE);

        setIcon(R.id.statusIconGps, R.drawable.stat_sys_locationserices, ShortcutToolbarView.getGpsState(ctx) ? View.VISIBLE : View.GONE);
        // The orientation-lock icon is shown when auto rotation is off.
        rotateIconVisible = !ShortcutToolbarView.isAutoRotation(ctx);
        setIcon(R.id.statusIconRotate, R.drawable.stat_sys_orientation_lock, rotateIconVisible ? View.VISIBLE : View.GONE);
	}
	public final RemoteViews getRemoteViews() {
		return remoteViews;
	}
	/**
	 * Undoes the receiver, the signal callback and the PhoneStatusBar link, then drops those
	 * references, so the object must not be used afterwards.
	 */
	final void destroy() {
		context.unregisterReceiver(statusReceiver);
		networkController.removeSignalCallback(signalClusterView);
		networkController = null;
    	signalClusterView = null;
    	phoneStatusBar.setRemoteBar(null);
    	phoneStatusBar = null;
	}
	public final void onIconAdded(String slot, StatusBarIcon icon) {
		updateIcon(slot, icon);
	}
	public final void onIconUpdated(String slot, StatusBarIcon icon) {
		updateIcon(slot, icon);
	}
	private void updateIcon(String slot, StatusBarIcon icon) {
		int visibility = icon.visible ? View.VISIBLE : View.GONE;
		// Rotate and bluetooth redraw and broadcast only when their visibility actually changes;
		// gps, vpn and alarm_clock always do; any other slot changes nothing and sends nothing.
		if("rotate".equals(slot)){
			if(this.rotateIconVisible != icon.visible){
				setIcon(R.id.statusIconRotate, icon.iconId, visibility);
				this.rotateIconVisible = icon.visible;
				statusChanged = true;
			}
		} else if("gps".equals(slot)) {
            setIcon(R.id.statusIconGps, icon.iconId, visibility);
            statusChanged = true;
		} else if("vpn".equals(slot)) {
			setIcon(R.id.statusIconVpn, icon.iconId, visibility);
			statusChanged = true;
		} else if ("alarm_clock".equals(slot)) {
			setIcon(R.id.statusIconAlarmclock, icon.iconId, visibility);
			statusChanged = true;
		} else if ("bluetooth".equals(slot)) {
			if(this.bluetoothIconVisible != icon.visible){
				setIcon(R.id.statusIconBluetooth, icon.iconId, visibility);
				this.bluetoothIconVisible  = icon.visible;
				statusChanged = true;
			}
		}

		if(statusChanged){
			RemoteStatusBarUpdater.getInstance(context).sendUpdate(false,slot + " staus changed!");
			statusChanged = false;
		}
	}
	private void setIcon(int viewId, int iconRes, int visibility) {
		remoteViews.setImageViewResource(viewId, iconRes);
		remoteViews.setViewVisibility(viewId, visibility);
	}

	/**
	 * Hides the view only; the broadcast below is sent for every slot, even one that matched no
	 * branch.
	 */
	public final void hideIcon(String slot) {
		if ("rotate".equals(slot)) {
            remoteViews.setViewVisibility(R.id.statusIconRotate, View.GONE);
            rotateIconVisible = false;
        } else if ("gps".equals(slot)) {
            remoteViews.setViewVisibility(R.id.statusIconGps, View.GONE);
        } else if ("vpn".equals(slot)) {
        	remoteViews.setViewVisibility(R.id.statusIconVpn, View.GONE);
        } else if ("alarm_clock".equals(slot)) {
        	remoteViews.setViewVisibility(R.id.statusIconAlarmclock, View.GONE);
        } else if ("bluetooth".equals(slot)) {
        	remoteViews.setViewVisibility(R.id.statusIconBluetooth, View.GONE);
        	bluetoothIconVisible = false;
        }
		RemoteStatusBarUpdater.getInstance(context).sendUpdate(false,"hit " + slot + "' icon!");
	}
	/**
	 * The constructor passes update=false; callers that want the change shown pass true.
	 */
	public final void setBatteryTextVisibility(int visibility, boolean update) {
		Log.d("BatteryTextVisibility","remote setBatteryTextVisibility()============= "+" update="+update);
		remoteViews.setViewVisibility(R.id.battery_text, visibility);
		if(update)	RemoteStatusBarUpdater.getInstance(context).sendUpdate(false,"show or hit batterytext!");
	}
	/**
	 * Broadcasts only if signal state is pending in the cluster view's dirty flag.
	 */
	public final void updateStatusBar() {
		signalClusterView.updateResources("statusbar update");
	}
	/**
	 * Every clock change broadcasts, with no comparison against the previous text.
	 */
	public final void setClockText(CharSequence text) {
		remoteViews.setTextViewText(R.id.clock, text);
		RemoteStatusBarUpdater.getInstance(context).sendUpdate(false,"time changed update clock,time = " + text );
	}
	public final void setBatteryLevel(int batteryLevel, boolean isCharging) {
		// Redraws only when the level or charging icon changes; the level is also passed to the
		// battery ImageView through setImageLevel.
		int newBatteryIcon = isCharging ? R.drawable.stat_sys_battery_charge : R.drawable.stat_sys_battery;
		if (batteryLevel != this.batteryLevel || batteryIconRes != newBatteryIcon) {
			remoteViews.setTextViewText(R.id.battery_text, context.getString(R.string.elp_notification_status_bar_settings_battery_meter_format, batteryLevel));
			remoteViews.setImageViewResource(R.id.battery, newBatteryIcon);
			remoteViews.setInt(R.id.battery, "setImageLevel", batteryLevel);
			RemoteStatusBarUpdater.getInstance(context).sendUpdate(false, "batterylevel changed, level=" + batteryLevel);
			this.batteryLevel = batteryLevel;
			batteryIconRes = newBatteryIcon;
		}
	}
}
