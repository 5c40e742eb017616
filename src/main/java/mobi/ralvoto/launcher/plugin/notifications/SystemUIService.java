/*
 * Runs a foreground service that starts two StatusMonitor instances, a general one and one
 * targeted at mobi.ralvoto.launcher, plus a receiver for package add and remove broadcasts.
 * onCreate sets these up and onDestroy stops them. The static autoRestart flag, cleared by
 * SystemUIApplication.stopSystemUiService, decides whether onDestroy starts the service again with
 * the last intent seen in onStart.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.IBinder;
import android.util.Log;

import mobi.ralvoto.launcher.plugin.notifications.service.NotificationHelper;
import mobi.ralvoto.monitor.MonitorCallback;
import mobi.ralvoto.monitor.MonitorListener;
import mobi.ralvoto.monitor.StatusMonitor;

public class SystemUIService extends Service {
	/**
	 * Static so the application can turn restarting off before it stops the service; true by
	 * default.
	 */
	private static boolean autoRestart = true;
	
	private PackageReceiver packageReceiver;
	
	private final MonitorListener primaryListener;
	
	private final MonitorCallback packageChangeListener;
	
	private final MonitorListener launcherListener;
	
	private StatusMonitor primaryMonitor = null;
	
	private StatusMonitor secondaryMonitor = null;
	
	/**
	 * Last start intent, saved in onStart; it stays null until the service has been started, and
	 * while it is null onDestroy does not restart.
	 */
	private Intent serviceIntent;
	
	NotificationHelper notificationCenter = null;
	
	private String targetPackage = null;
	
	private int orientation = Configuration.ORIENTATION_PORTRAIT;
	
	/**
	 * The listeners are built here because they are final and take this service.
	 */
	public SystemUIService(){
		primaryListener = new NotificationListener(this);
		packageChangeListener = new PackageChangeListener(this);
		launcherListener = new LauncherNotificationListener(this);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	public static void setAutoRestart(boolean restart){
		autoRestart = restart;
	}
	
	private final boolean restartEnabled = false;
	
	@Override
	public void onCreate(){
		Notification notification = new Notification();
		notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
		// A bare Notification with id 1 puts the service in the foreground, which makes the system
		// less likely to kill it.
		startForeground(1,notification );
		
		notificationCenter = new NotificationHelper(this);
		
		// init monitor
		primaryMonitor = new StatusMonitor(this);
		// Each monitor goes through init, prepare, then listeners, then start; the second one also
		// gets its target package before start.
		primaryMonitor.init();
		primaryMonitor.prepare();
		primaryMonitor.addListener(this.primaryListener);
		primaryMonitor.addCallback(this.packageChangeListener);
		primaryMonitor.start();
		
		secondaryMonitor = new StatusMonitor(this);
		secondaryMonitor.init();

		secondaryMonitor.prepare();
		
		secondaryMonitor.setTargetPackage("mobi.ralvoto.launcher");
		secondaryMonitor.addListener(this.launcherListener);
		secondaryMonitor.start();
		
		// init package receiver
		packageReceiver = new PackageReceiver(this);
		IntentFilter packageFilter = new IntentFilter();
		packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package broadcasts carry a package: URI, so without this data scheme the filter would
		// match none of them.
		packageFilter.addDataScheme("package");
		registerReceiver(packageReceiver, packageFilter);
	}
	
	@Override
	public void onDestroy() {
		primaryMonitor.stop();
		secondaryMonitor.stop();
		stopForeground(true);
		
		Log.v("SystemUIService","onDestroy autoRestart = " + autoRestart);
		
		// Restarts only when autoRestart is still set and a start intent was seen.
		if(this.serviceIntent != null && autoRestart){
			Log.v("SystemUIService","onDestroy  serviceIntent not null restart service");
			this.startService(serviceIntent);
		}
		if(this.packageReceiver != null)
			unregisterReceiver(this.packageReceiver);
		super.onDestroy();
	}
	
	@Override   
    public void onStart(Intent intent, int startId) {  
        super.onStart(intent, startId);  
        this.serviceIntent = intent;
    } 
	
	public final void setTargetPackage(String pkg){
		this.targetPackage = pkg;
	}
	
	public final String getTargetPackage(){
		return this.targetPackage;
	}
	
	@Override
	public void onConfigurationChanged(Configuration config){
		super.onConfigurationChanged(config);
		this.orientation = config.orientation;
	}

}
