/*
 * Runs the plugin's status-bar overlay from the application object, and does setup only in the
 * package's main process. onCreate registers license and preference listeners, builds the
 * PhoneStatusBar and AppConfigManager, replays the saved notification preference, registers the
 * screen-lock receiver and restores a saved app widget. prepareStatusBar reads two boolean
 * preferences and either attaches the bar view to the WindowManager or detaches it and drops its
 * receiver; statusBarAdded, statusBarView and screenLockReceiver carry that state between calls.
 * updateBackground colours the bar for the top task's package and queues launcher packages as
 * delayed handler messages, while updateBackgroundForLauncher paints either a configured colour or
 * a strip of the static wallpaper. Static helpers read and write the default SharedPreferences.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import cn.belrotor.ioslikeui.multilangsupport.MultiLanguageBaseApp;

import java.util.List;

import mobi.ralvoto.launcher.plugin.notifications.config.AppConfigManager;
import mobi.ralvoto.launcher.plugin.notifications.service.NotificationHelper;
import mobi.ralvoto.launcher.plugin.notifications.service.NotificationManagerService;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.BaseStatusBar;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.phone.PhoneStatusBar;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.phone.PhoneStatusBarView;
import mobi.ralvoto.license.AppVersionListener;
import mobi.ralvoto.license.LicenseManager;
import mobi.ralvoto.license.StatusListener;
import org.ralvoto.analytics.AnalyticsAgent;
import org.ralvoto.uihelper.util.ProcessHelper;

public class SystemUIApplication extends MultiLanguageBaseApp {
	/**
	 * One LayoutParams instance is shared: addStatusBarView sets its flags before adding the view,
	 * updateStatusBarLayout reapplies it, and updateBrightness reads its screenBrightness, so
	 * values changed through getStatusBarLayoutParams take effect on the next layout update.
	 */
	private final WindowManager.LayoutParams statusBarLayoutParams = new WindowManager.LayoutParams();  
	
	/**
	 * Set from outside this class; updateStatusBarVersion adds the banner only while it is
	 * non-null.
	 */
	public Activity mainActivity;
	
	Intent operatesIntent;
	
	PhoneStatusBar phoneStatusBar;
	
	private PhoneStatusBarView statusBarView = null;
	
	/**
	 * True only between a successful addView in addStatusBarView and the removeView in
	 * prepareStatusBar; it keeps the view from being added or removed twice and gates
	 * updateStatusBarLayout.
	 */
	private boolean statusBarAdded = false;
	
	private LicenseManager systemUiHelper = null;
	
	/**
	 * Non-null exactly while registered; prepareStatusBar unregisters and nulls it when the bar is
	 * removed, so registerScreenLockReceiver can create a fresh one later.
	 */
	private ScreenStateReceiver screenLockReceiver = null;
	
	
	boolean launcherVisible = false;
	
	/**
	 * Makes startSystemUiService call systemUiHelper.start() at most once per process.
	 */
	private boolean managerStarted = false;
	
	private boolean statusBarStarted = false;
	
	private AppConfigManager colorConfig = null;
	
	private AppWidgetHost appWidgetHost  = null;

	private AppWidgetManager appWidgetManager = null; 
	
	boolean statusReceived = false;
	
	private ActivityManager activityManager;
	
	/**
	 * Sets the package-private flag from a static context and always returns true, so a caller can
	 * use it inside a condition.
	 */
	static boolean markStatusReceived(SystemUIApplication application) {
		application.statusReceived = true;
		return true;
	}
	
	// Re-enables auto restart, starts the service and brings up the start activity.
	static void startSystemUi(SystemUIApplication application) {
		SystemUIService.setAutoRestart(true);
		application.startService(new Intent(application.getApplicationContext(), SystemUIService.class));
		application.startSystemUiService();
		Intent intent = new Intent(application.getApplicationContext(), ApplicationStartActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		application.startActivity(intent);
	}
	
	@Override
    public void onCreate () {
        super.onCreate();
        
        // The application object is created in every process of the package; only the process
        // whose name equals the package name continues, so listeners, windows and receivers are
        // set up once.
        String currentProcess = ProcessHelper.getProcessName(getApplicationContext());
        if (!getApplicationContext().getPackageName().equals(currentProcess)) {
            Log.i("SystemUIApplication", "current is not in main process , return onCreate : " + ProcessHelper.getProcessName(this));
            return;
        } else {
            Log.i("SystemUIApplication", "current in main process, do init : " + ProcessHelper.getProcessName(this));
        }
        
        // The status and version listeners registered below are field initialisers, so they
        // already exist here, before onCreate runs.
        systemUiHelper = LicenseManager.getInstance(this);
        
    	systemUiHelper.addStatusListener(statusListener);
    	
    	LicenseManager.getInstance(getApplicationContext()).registerListener(packageListener);
    	
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
    	// preferenceListener is kept in a field, which keeps it reachable, since SharedPreferences
    	// does not hold a strong reference to registered listeners.
    	sp.registerOnSharedPreferenceChangeListener(preferenceListener);
    	 
    	NotificationHelper.init(this);
    	
    	NotificationManagerService.getInstance(this);
    	
    	// Must be assigned before the preference replay below, which can reach updateBackground
    	// through addStatusBarView, and both background methods call getRunningTasks on it.
    	activityManager   =   (ActivityManager)getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);   
        
    	colorConfig = new AppConfigManager(this);
    	
    	phoneStatusBar = new PhoneStatusBar();
    	phoneStatusBar.context = this;
    	
    	// Runs the listener once with the stored "ralvoto_notification" value so startup state
    	// follows saved preferences. It comes after phoneStatusBar and colorConfig exist.
    	preferenceListener.onSharedPreferenceChanged(sp, "ralvoto_notification");
    	
    	// Registers screenLockReceiver unless addStatusBarView, reached from the listener above,
    	// already did.
    	registerScreenLockReceiver();
    	
    	// The host id 1024 names this app's widget host to AppWidgetManager; the same host creates
    	// the widget view in loadWidgetView.
    	appWidgetHost = new AppWidgetHost(this, 1024);
    	appWidgetManager = AppWidgetManager.getInstance(this);
    	
    	try {
			// readIntPref gives -1 when no widget was saved, which loadWidgetView treats as
			// nothing to load; the try/catch keeps any failure while restoring the widget from
			// stopping onCreate before analytics is initialised.
			loadWidgetView(readIntPref(this,"widget_id"));
		}catch(Exception ex){
			ex.printStackTrace();
		}
    	
    	AnalyticsAgent.getInstance().init(getApplicationContext());
    }
	
	public final BaseStatusBar getStatusBar(){
		return phoneStatusBar;
	}
	
	public final WindowManager.LayoutParams getStatusBarLayoutParams(){
		return statusBarLayoutParams;
	}
    
    /**
     * Adds the status bar view to the window manager if it isn't attached yet.
     */
    private void addStatusBarView(){
    	if(!statusBarAdded){
    		
    		// The root view is fetched once and reused across remove/add cycles, because
    		// prepareStatusBar clears statusBarAdded but keeps statusBarView.
    		if(statusBarView == null){
    			statusBarView = (PhoneStatusBarView) phoneStatusBar.getRootView();
    		}
    		
    		WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    		
    		// Only the flags are set here: key focus stays with other windows, touches outside the
    		// bar go to the windows behind, and the bar lays out over the whole screen. Other
    		// fields keep their defaults or whatever was set through getStatusBarLayoutParams.
    		statusBarLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    		windowManager.addView(statusBarView, statusBarLayoutParams);

    		// Set only after addView returns, so a throw from addView leaves the flag false and a
    		// later call tries again.
    		statusBarAdded = true;
    		
    		phoneStatusBar.onBarViewAttached();
    		
    		// Black is a fallback: updateBackground(null) replaces it with a package colour once
    		// the view has a size, and otherwise queues message 10001 and returns.
    		statusBarView.setBackgroundColor(getResources().getColor(android.R.color.black));
    		updateBackground(null);
    		// Re-registers the receiver that prepareStatusBar unregisters when it removes the bar;
    		// it does nothing while one is already registered.
    		registerScreenLockReceiver();
    		
    	}
    }
    
    /**
     * Does nothing before the bar view exists. INVISIBLE keeps the window attached, and the layout update
     * is skipped unless it is.
     */
    public final void hideStatusBar(){
    	if(statusBarView == null){
    		return;
    	}
    	statusBarView.setVisibility(View.INVISIBLE);
    	updateStatusBarLayout();
    	statusBarHidden =true;
    }
    
    public final void showStatusBar(){
    	// statusBarHidden becomes true only after hideStatusBar found a non-null view, and nothing
    	// here clears statusBarView, so the view exists in this branch.
    	if(statusBarHidden == true){
    		statusBarView.setVisibility(View.VISIBLE);
        	updateStatusBarLayout();
        	statusBarHidden = false;
    	}
    }
    
    /**
     * Tracks hideStatusBar and showStatusBar only; removing the bar in prepareStatusBar does not
     * reset it.
     */
    private boolean statusBarHidden = false;
    
    public final void refreshStatusBar(){
    	if(statusBarView == null && statusBarAdded){
    		addStatusBarView();
    	}else{
    		// Passing null makes updateBackground look up the top task's package itself.
    		updateBackground(null);
    	}
    }
    
    public final void updateStatusBarLayout(){
    	// updateViewLayout on a view that is not attached throws, so calls made while the bar is
    	// removed are ignored.
    	if(statusBarAdded){
    		WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    		windowManager.updateViewLayout(statusBarView, statusBarLayoutParams);
    	}
    	
    }
    
    public final void updateBrightness(){
    	// Forwards the brightness stored in the shared layout params, which callers set through
    	// getStatusBarLayoutParams.
    	phoneStatusBar.setScreenBrightness(statusBarLayoutParams.screenBrightness);
    }
    
    /**
     * The preference key is read from a string resource, and a missing value reads as false.
     */
    public static boolean readBooleanResPref(Context ctx, int id) {
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
    	
    	String resKey = ctx.getResources().getString(id);
    	
    	return sp.getBoolean(resKey, false);
    }
    
    public static boolean readBooleanPref(Context ctx, String key){
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
    	return sp.getBoolean(key, false);
    }
    
    public static boolean readBooleanResPrefWithDefault(Context ctx, int id, boolean defaultValue) {
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
    	
    	String resKey = ctx.getResources().getString(id);
    	
    	return sp.getBoolean(resKey, defaultValue);
    }
    
    /**
     * commit() writes synchronously on the calling thread; its success result is ignored here and
     * in the other writers.
     */
    public static void writeBooleanPref(Context ctx, String key, boolean value){
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
    	SharedPreferences.Editor editor = sp.edit();
    	editor.putBoolean(key, value);
    	editor.commit();
    }
    /**
     * Turns off the switch that loadWidgetView reads when it decides whether to show the widget.
     */
    public static void disableWidgetOnOff(Context ctx){
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
    	SharedPreferences.Editor editor = sp.edit();
    	editor.putBoolean(ctx.getResources().getString(R.string.show_widget_on_off), false);
    	editor.commit();
    }
    
    public static void writeIntPref(Context ctx, String key, int value){
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
    	SharedPreferences.Editor editor = sp.edit();
    	editor.putInt(key, value);
    	editor.commit();
    }
    
    /**
     * -1 means no value is stored; loadWidgetView treats -1 as no widget.
     */
    public static int readIntPref(Context ctx, String key){
    	SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
    	return sp.getInt(key, -1);
    }
	
	public final AppConfigManager getColorConfig(){
		return colorConfig;
	}
    
    /**
     * These listeners are created at construction, before onCreate registers them, and each one
     * receives this application.
     */
    private final StatusListener statusListener = new AppLifecycleListener(this);
    private final AppVersionListener packageListener = new VersionSwitchListener(this);
	
	SharedPreferences.OnSharedPreferenceChangeListener preferenceListener
    = new PreferenceChangeListener(this);
    
    public final void prepareStatusBar(){
    	boolean showStatusBar = readBooleanResPref(getApplicationContext(),R.string.status_bar_show);
    	boolean showAllNotification = readBooleanResPref(getApplicationContext(),R.string.ralvoto_notification);
    	
    	// registerStatusBar runs once per process, on the first call with notifications enabled;
    	// turning notifications off later does not undo it.
    	if(showAllNotification && !statusBarStarted){
    		phoneStatusBar.registerStatusBar();
    		statusBarStarted = true;
    	}
    	
    	// The bar is shown only when both preferences are true. Example: status_bar_show true and
    	// ralvoto_notification false take the else branch, which removes an attached bar.
    	if(showStatusBar && showAllNotification){
    		Log.i("SystemUIApplication","prepareStatusBar statusBar = " + showStatusBar + " ralvoto_notification = " + showAllNotification + "  open status bar");
    		addStatusBarView();
    	}else{
    		Log.i("SystemUIApplication","prepareStatusBar statusBar = " + showStatusBar + " ralvoto_notification = " + showAllNotification + "  close status bar");
    		// Removal is skipped when the bar is not attached, since removeView on a detached view
    		// would throw; statusBarView is kept for the next addStatusBarView.
    		if(statusBarAdded){
    			WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    			phoneStatusBar.removeTrackingView();
    			windowManager.removeView(statusBarView);
    			statusBarAdded = false;
    			if(screenLockReceiver != null){
    				unregisterReceiver(screenLockReceiver);
    				screenLockReceiver = null;
    			}
    		}
    	}
    }
    
    /**
     * Last package handled by updateBackground; a launcher package equal to it is processed again
     * after delayMillis instead of at once.
     */
    private String lastPackageName = null;
    
    /**
     * Shared delay for every deferred background update, both message 10001 and message 10002.
     */
    private static int delayMillis = 800;
    
    /**
     * Background updates deferred below are queued on it as messages 10001 and 10002, and
     * updateBackground cancels both when it gets an explicit package.
     */
    private final Handler handler = new WeakMessageHandler(this);
    
    public final void updateBackgroundForLauncher(){
    	if (statusBarView == null){
    		return;
    	}
    	
    	Log.i("SystemUIApplication","updateBackgroundForLauncher is called mStatusBarView.width =  " + statusBarView.getWidth());
    	// A zero width or height means the view has not been laid out yet, and the bitmap cut
    	// below would fail, so the work is queued again as message 10002.
    	if(statusBarView.getWidth() <= 0 || statusBarView.getHeight() <= 0){
    		Log.i("SystemUIApplication","updateBackground is called mStatusBarView.width =  " + statusBarView.getWidth() + " return and update delayed" );
    		handler.sendEmptyMessageDelayed(10002, delayMillis);
    		return;
    	}
    	int color = 0;
    	
    	Log.i("SystemUIApplication","updateBackgroundForLauncher Current package is RalvotoLauncher ...");
    	
    	int step = 5;
    	// Scans up to 5 recent tasks for a launcher package. Packages containing "plugin" are
    	// skipped, which excludes this plugin's own "mobi.ralvoto.launcher.plugin..." package.
    	List<RunningTaskInfo> topActivityList = activityManager.getRunningTasks(step);
    	
    	if (topActivityList != null){
    		String topActivity = null;
    		// Tasks come most recent first, so the first launcher task wins. Example:
    		// [com.example.app, mobi.ralvoto.launcher.plugin.notifications, mobi.ralvoto.launcher]
    		// picks the third entry's top activity.
    		for (int i=0; i<topActivityList.size(); i++){
    			RunningTaskInfo taskInfo = topActivityList.get(i);
    			String topPackage = taskInfo.topActivity.getPackageName();
    			if (topPackage.startsWith("mobi.ralvoto.launcher") && !topPackage.contains("plugin")) {
    				topActivity = taskInfo.topActivity.getClassName();
    				break;
    			}
    		}
    		// No launcher task among the five: nothing is painted now and the check is queued
    		// again.
    		if (topActivity == null){
    			handler.sendEmptyMessageDelayed(10002, delayMillis);
        		return;
    		}
    		
    		Log.i("SystemUIApplication","updateBackgroundForLauncher Current package is RalvotoLauncher ... activityName " + topActivity);
    		// Only the main Launcher activity gets the wallpaper strip. Any other launcher
    		// activity gets the colour configured for "mobi.ralvoto.launcher".
    		if (!topActivity.equalsIgnoreCase("cn.belrotor.launcher2.Launcher")){
    			color = colorConfig.getStatusBarColor("mobi.ralvoto.launcher");
    			
    			if(!PhoneStatusBar.isExpanding){
    				statusBarView.setBackgroundColor(color);
    				Log.i("SystemUIApplication","updateBackgroundForLauncher is called set Color = #" + Integer.toHexString(color));
    			}
    			return;
    		}
    	}
    	
    	// Reached when the main Launcher activity is on top, or when getRunningTasks returned
    	// null.
    	WallpaperManager wallPaperManager = WallpaperManager.getInstance(getApplicationContext());
    	
    	// getWallpaperInfo() is null for a static wallpaper; only then is a strip cut from its
    	// bitmap, and a live wallpaper leaves the background as it is.
    	if(wallPaperManager.getWallpaperInfo() == null){
    		Bitmap bitmap = ((BitmapDrawable) wallPaperManager.getDrawable()).getBitmap();
    		
    		int statusBarWidth = statusBarView.getWidth();
    		
    		int wallPaperWidth = bitmap.getWidth();
    		
    		// The strip is cut from the wallpaper's top-left corner and is at most as wide as the
    		// bar. Example: a 1440-wide wallpaper and a 1080-wide bar give a 1080-wide strip, and
    		// a 720-wide wallpaper gives 720.
    		int backWidth = wallPaperWidth < statusBarWidth ? wallPaperWidth : statusBarWidth;
    		
    		Log.i("SystemUIApplication","updateBackgroundForLauncher wallPaper width = " + wallPaperWidth + " statusBarWidth = " + statusBarWidth);
    		
    		Bitmap backBitmap = Bitmap.createBitmap(bitmap,0,0,backWidth,statusBarView.getHeight());
    		Canvas canvas = new Canvas(backBitmap);
    		// The trans_status_bar drawable is painted over the strip at the bar's full size, even
    		// when the strip is narrower.
    		Drawable maskDrawable = getResources().getDrawable(R.drawable.trans_status_bar);
    		maskDrawable.setBounds(0, 0, statusBarView.getWidth(),statusBarView.getHeight());
    		maskDrawable.draw(canvas);
    		
    		if(!PhoneStatusBar.isExpanding){
    			statusBarView.setBackgroundDrawable(new BitmapDrawable(getResources(),backBitmap));
    			Log.v("SystemUIApplication","updateBackgroundForLauncher Current package is RalvotoLauncher no live wall paper");
    		}
    	}
    }
    
  	// Updates the status bar background with the color configured for the package, or for the top task's package when null.
  	public final void updateBackground(String package_name){
  		if(statusBarView == null){
  			return ;
  		}
  		int color = 0;
  		Log.i("SystemUIApplication","updateBackground is called mStatusBarView.width =  " + statusBarView.getWidth());
  		// Deferred through message 10001 when the view reports neither a width nor a height yet.
  		if(statusBarView.getWidth() <= 0 && statusBarView.getHeight() <= 0){
  			Log.i("SystemUIApplication","updateBackground is called mStatusBarView.width =  " + statusBarView.getWidth() + " return and update delayed" );
  			handler.sendEmptyMessageDelayed(10001, delayMillis);
  			return;
  		}
  		if(package_name == null){
  			// At most the foreground task is returned; with no task or no package, the colour is
  			// left unchanged.
  			List<RunningTaskInfo> list = activityManager.getRunningTasks(1);
  			
  			if(list != null && !list.isEmpty()){
  				package_name = list.get(0).topActivity.getPackageName();
  			}else{
  				return ;
  			}
  			
  			if(package_name == null){
  				return ;
  			}
  			Log.i("SystemUIApplication","updateBackground is called getTopActivityPackageName package_name = " + package_name);
  		}else{
  			// An explicit package replaces any queued deferred update, so pending messages of both
  			// kinds are dropped first.
  			handler.removeMessages(10001);
  			handler.removeMessages(10002);
  			Log.i("SystemUIApplication","updateBackground is called  package_name = " + package_name + " is not null, remove delayed message");
  		}
  		// Launcher packages other than the plugin are not coloured here but handed on as message
  		// 10002. Example: the first switch to mobi.ralvoto.launcher from another app posts it with
  		// 0 ms, and a repeat with the same package waits 800 ms.
  		if (package_name.startsWith("mobi.ralvoto.launcher") && !package_name.contains("plugin")){
  			int delayedMs = package_name.equalsIgnoreCase(lastPackageName) ? delayMillis : 0;    			
  			Log.i("SystemUIApplication","updateBackground is called transfer to launcher delayed " + delayedMs + " lastpkg = " + lastPackageName);
  			
  			handler.sendEmptyMessageDelayed(10002, delayedMs);
    		lastPackageName = package_name;
    		return;
  		}
  		
  		// Recorded so that a later launcher package is compared with the app shown before it.
  		lastPackageName = package_name;
  		
  		color = colorConfig.getStatusBarColor(package_name);
  		
  		
  		if(!PhoneStatusBar.isExpanding){
  			statusBarView.setBackgroundColor(color);
  			Log.i("SystemUIApplication","updateBackground is called set Color = #" + Integer.toHexString(color));
  		}
  	}
    
	public final boolean isLauncherVisible(){
		return launcherVisible;
	}
	
    private void registerScreenLockReceiver(){
    	IntentFilter intentFilter = new IntentFilter();
    	intentFilter.addAction("mobil.ralvoto.launcher.screenlocker.SCREENLOCK");
    	// A receiver is made and registered only while none is registered.
    	if(screenLockReceiver == null){
    		screenLockReceiver = new ScreenStateReceiver(this, (byte) 0);
    		registerReceiver(screenLockReceiver,intentFilter);
    	}
    }
    
    /**
     * Clears autoRestart before stopping, so SystemUIService.onDestroy does not start the service
     * again.
     */
    public final void stopSystemUiService() {
		SystemUIService.setAutoRestart(false);
		Intent serviceIntent = new Intent(getApplicationContext(), SystemUIService.class);
		stopService(serviceIntent );
	}
	
	public final void shutdown() {
		stopSystemUiService();
    }
	
    public final void startSystemUiService(){
    	if(!managerStarted){
    		systemUiHelper.start();
    		managerStarted = true;
    	}
    }	
    
    public final void loadWidgetView(final int widgetId){
    	Log.e("SystemUIApplication"," getWidgetView   appWidgetId " + widgetId);
    	// -1 is the "no widget" value returned by readIntPref.
    	if(widgetId!=-1){
    		AppWidgetProviderInfo appWidget = appWidgetManager.getAppWidgetInfo(widgetId);
    		int widget_minWidht = appWidget.minWidth;
        	int widget_minHeight  = appWidget.minHeight; 
        	
        	AppWidgetHostView widget_View = appWidgetHost.createView(this, widgetId, appWidget);
        	Log.e("SystemUIApplication","widget_minWidht  " + widget_minWidht + " widget_minHeight " + widget_minHeight);
        	
        	// startListening lets the host receive updates for the widget views it created.
        	appWidgetHost.startListening();
        	
        	boolean widget_switch =  readBooleanResPrefWithDefault(this, R.string.show_widget_on_off, false);
        	
        	// Saves the id so onCreate can restore this widget at the next process start; it is
        	// saved whether or not the widget is shown.
        	writeIntPref(this, "widget_id", widgetId);
        	
        	// The show_widget_on_off switch, false by default, decides whether the view is added
        	// to the bar or the widget there is removed.
        	if(widget_switch){
        		phoneStatusBar.addAppWidget(widget_View);
        	}else{
        		phoneStatusBar.removeAppWidget();
        	}
        	
    		Log.e("SystemUIApplication","widget_minWidht  " + appWidget.minWidth + " widget_minHeight " + appWidget.minHeight); 
    	}
    }
    
    public final void updateStatusBarVersion() {
		// The version_key preference defaults to false, and the banner needs both it and a
		// non-null mainActivity.
		boolean isVip = readBooleanPref(getApplicationContext(), "version_key");
		if (isVip && mainActivity != null) {
			phoneStatusBar.addBannerAdView(mainActivity);
		}
	}
	
}
