/*
 * Builds the row of quick-setting shortcut buttons in the phone status bar panel, covering Wi-Fi,
 * mobile data, airplane mode, ringer mode, location, brightness, Bluetooth, rotation and system
 * settings, plus a button that clears notifications. The constructor captures the Bluetooth
 * adapter and checks ringer support; setupView must then run, since it stores the PhoneStatusBar
 * callback, fetches the system services, builds the broadcast filter and inflates the buttons.
 * Attaching the view registers a receiver for state-change broadcasts and detaching unregisters
 * it. onClick dispatches on the view id: it changes a setting or opens a settings screen, then
 * sets the icon straight to the expected new state. updateImageViewStatus re-reads every setting
 * to bring all icons back in line.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.reflect.Method;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.SdkInfo;
import mobi.ralvoto.launcher.plugin.notifications.SystemUIApplication;

/**
 * Each shortcut ImageView uses this view as its click listener, so onClick tells the buttons apart
 * only by view id.
 */
public class ShortcutToolbarFirstView extends RelativeLayout
        implements View.OnClickListener {
	
	/**
	 * These three location action strings are added to stateChangeFilter alongside the Wi-Fi,
	 * airplane and Bluetooth actions.
	 */
	public static final String GPS_ENABLED_CHANGE_ACTION =
	        "android.location.GPS_ENABLED_CHANGE";
    public static final String GPS_PROVIDERS_CHANGED =
            "android.location.PROVIDERS_CHANGED";
    public static final String GPS_FIX_CHANGE_ACTION =
            "android.location.GPS_FIX_CHANGE";
    private final boolean legacyFlag = false;
    /**
     * Worked out once in the constructor; when false, updateImageViewStatus shows the normal-sound
     * icon without asking AudioManager.
     */
    private final boolean ringerModeSupported;
    /**
     * Status bar that owns the panel; used to collapse it after opening a settings screen and to
     * clear notifications or check whether any can be cleared.
     */
    private PhoneStatusBar callback;
    private ConnectivityManager connectivityManager;
    private AudioManager audioManager;
    private ContentResolver contentResolver;
    private StatusReceiver statusReceiver;
    /**
     * Package-private, unlike most of the other buttons, so code in the same package can reach it
     * directly.
     */
    ImageView wifiButton;
    private ImageView mobileDataButton;
    private ImageView airplaneButton;
    private ImageView soundButton;
    private ImageView clearButton;
    private ImageView locationButton;
    private ImageView brightnessButton;
    ImageView bluetoothButton;
    private ImageView rotationButton;
    private ImageView settingsButton;
    WifiManager wifiManager;
	/**
	 * Null when getDefaultAdapter finds no Bluetooth hardware; every use of it first checks for
	 * null.
	 */
	final BluetoothAdapter bluetoothAdapter;
	final Context context;
	
	 /**
	  * Built in setupView and used in onAttachedToWindow, so setupView has to run before the view
	  * is attached to a window.
	  */
	 IntentFilter stateChangeFilter;	

    /**
     * Does not inflate anything; the children exist only after setupView calls initView.
     */
    public ShortcutToolbarFirstView(Context context) {
        super(context);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.context = context;

        // Static reflection check, so it needs no system service and can run before setupView.
        this.ringerModeSupported = hasGetRingerModeMethod();
    }    
    /**
     * The services must be fetched before initView runs, because initView reads wifiManager to
     * decide whether the Wi-Fi button is usable, and updateImageViewStatus reads them all.
     * idleScreenNum is not used here.
     */
    public void setupView(PhoneStatusBar statusBar,int idleScreenNum){
        this.callback = statusBar;
        this.connectivityManager = (ConnectivityManager)this.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        this.audioManager = ((AudioManager)this.context
                .getSystemService(Context.AUDIO_SERVICE));
        this.wifiManager = ((WifiManager)context
                .getSystemService(Context.WIFI_SERVICE));
        this.contentResolver = this.context.getContentResolver();
        this.statusReceiver = new StatusReceiver(this);

        // Collects the Wi-Fi, airplane, Bluetooth and location actions so one receiver can follow
        // every toggle it shows.
        this.stateChangeFilter = new IntentFilter();
        this.stateChangeFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        this.stateChangeFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        this.stateChangeFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        this.stateChangeFilter.addAction(GPS_ENABLED_CHANGE_ACTION);
        this.stateChangeFilter.addAction(GPS_FIX_CHANGE_ACTION);
        this.stateChangeFilter.addAction(GPS_PROVIDERS_CHANGED);
        
        // Runs last, after every service and the callback are set, because initView ends with a
        // full icon refresh that uses them.
        initView();
    }    
    
    /**
     * Inflates the layout with this view as the parent, binds each button to its id and sets its
     * listener, then syncs every icon with updateImageViewStatus.
     */
    public void initView(){
		 View view = LayoutInflater.from(this.context).
		 inflate(R.layout.shortcut_toolbar_first_view, this);

        this.wifiButton = ((ImageView)view.findViewById(R.id.shortcut_wifi));
        // With no WifiManager the button gets no listener and is greyed out, so onClick never
        // reaches the Wi-Fi case with a null manager.
        if(this.wifiManager!=null){
        this.wifiButton.setOnClickListener(this);
        }else {
            disableWifiButton();
        }
        // The mobile data button is bound to the shortcut_date id.
        this.mobileDataButton = ((ImageView)view.findViewById(R.id.shortcut_date));
        this.mobileDataButton.setOnClickListener(this);

        this.airplaneButton = ((ImageView)view.findViewById(R.id.shortcut_airplane));
        this.airplaneButton.setOnClickListener(this);

        this.soundButton = ((ImageView)view.findViewById(R.id.shortcut_sound));
        this.soundButton.setOnClickListener(this);

        // The clear-notifications button is bound to the shortcut_vibrate id.
        this.clearButton = ((ImageView)view.findViewById(R.id.shortcut_vibrate));
        this.clearButton.setOnClickListener(this);
        
        this.locationButton = ((ImageView)view.findViewById(R.id.shortcut_location));
        this.locationButton.setOnClickListener(this);

        this.brightnessButton = ((ImageView)view.findViewById(R.id.shortcut_bright));
        this.brightnessButton.setOnClickListener(this);

        this.bluetoothButton = ((ImageView)view.findViewById(R.id.shortcut_bluetooth));
        // Same pattern as Wi-Fi: with no adapter the button is disabled and greyed instead of
        // getting a listener.
        if(bluetoothAdapter!=null){
        this.bluetoothButton.setOnClickListener(this);
        }else {
            disableBluetoothButton();
        }
        this.rotationButton = ((ImageView)view.findViewById(R.id.shortcut_rotation));
        this.rotationButton.setOnClickListener(this);
        
        this.settingsButton = ((ImageView)view.findViewById(R.id.shortcut_settings));
        this.settingsButton.setOnClickListener(this);

        // Sets each icon from the current system state right after inflation, so the row is
        // correct before the first click or broadcast.
        this.updateImageViewStatus();
    }
    
    protected void onAttachedToWindow()
    {
      super.onAttachedToWindow();
      Log.v("ShortcutToolbarFirstView", "onAttachedToWindow   ======  ");
      // Registers with the filter from setupView, so the receiver only hears broadcasts while the
      // view is on screen.
      this.context.registerReceiver(this.statusReceiver, this.stateChangeFilter);      
    }
    
    protected void onDetachedFromWindow(){
      super.onDetachedFromWindow();
      Log.v("ShortcutToolbarFirstView", "onDetachedFromWindow   ======  ");
      // Unregistering a receiver that was never registered throws IllegalArgumentException, so the
      // exception is caught and logged to keep detach from crashing.
      try{
          if (this.statusReceiver != null)
              this.context.unregisterReceiver(this.statusReceiver);
       }catch(Exception e){
    	   e.printStackTrace();
       }
    }
    
    protected void onFinishInflate(){
        super.onFinishInflate();
        Log.v("ShortcutToolbarFirstView", "onFinishInflate   ======  ");
    }
    
    /**
     * Returning 0 means the layout asks for no minimum height of its own, so its measured height
     * comes from its children.
     */
    public int getSuggestedMinimumHeight() {
        return 0;
    }
    
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
      super.onLayout(changed, l, t, r, b);
    }
    
    /**
     * Only the airplane case writes airPlaneOpen; it starts false, so switching airplane mode off
     * reports false.
     */
    public void onClick(View view){

    	boolean airPlaneOpen=false;
    	
        int viewId = view.getId();
        Log.v("ShortcutToolbarFirstView", "onClick   viewId ===  "+viewId+" --- view = "+view);
        
        switch (viewId){
        	//WIFI
            case R.id.shortcut_wifi:
                // getWifiStatus returns 1 only for WIFI_STATE_ENABLED, so a click while Wi-Fi is
                // still enabling or disabling counts as off and asks to enable it.
                int wifiOpen = getWifiStatus();
                if (wifiOpen==1) {
                    this.wifiManager.setWifiEnabled(false);
                }else {
                    this.wifiManager.setWifiEnabled(true);
                }
                // The icon shows the requested state at once instead of waiting for the radio to
                // finish changing.
                updateWifiIcon(wifiOpen==1?false:true);
                break;
            //MOBILEDATA
            case R.id.shortcut_date:
                // The icon flips before the setter call; if reflection fails, invokeBooleanSetter
                // sets it back to the old state.
                boolean mobileDataOpen = invokeBooleanGetter("getMobileDataEnabled");
                updateDataIcon(!mobileDataOpen);
                if(mobileDataOpen==true){
                    invokeBooleanSetter("setMobileDataEnabled", false);
                }else {
                    invokeBooleanSetter("setMobileDataEnabled", true);
                }
                break;
            //LOCATION
            case R.id.shortcut_location:
              // NEW_TASK is needed because the activity is started from a Context that may not be
              // an Activity; EXCLUDE_FROM_RECENTS keeps the settings screen out of the recents
              // list.
              Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
              locationIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK
					   							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
              context.startActivity(locationIntent);
              // Collapses the panel so the opened settings screen is visible.
              callback.animateCollapse();
                break;
            //AIRPLANE_MODE
            case R.id.shortcut_airplane:
            	// From API 17 on, airplane mode lives in Settings.Global, so this path opens the
            	// airplane settings screen and returns without touching the icon.
            	if(SdkInfo.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                	Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                	intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK
     							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                	context.startActivity(intent);
                	 callback.animateCollapse();
                   	return;
                }
            	
                // On older releases the flag is flipped directly in Settings.System as the string
                // "1" or "0", and isAirplaneModeOnLegacy reads the same string.
                if (isAirplaneModeOnLegacy()){
                    android.provider.Settings.System.putString(this.context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, "0");
                } else {
                    android.provider.Settings.System.putString(this.context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, "1");
                    airPlaneOpen=true;
                }
                Log.v("ShortcutToolbarFirstView", "  -----------airPlaneOpen = "+airPlaneOpen);
                updateAirplaneIcon(airPlaneOpen);
                // Writing the setting alone sends no broadcast, so ACTION_AIRPLANE_MODE_CHANGED is
                // sent by hand with the new state in the "state" extra.
                Intent airplaneIntent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
                airplaneIntent.putExtra("state", airPlaneOpen);
                this.context.sendBroadcast(airplaneIntent);
            break;
            //CLEAR NOTIFICATIONS
            case R.id.shortcut_vibrate:
                // After the callback clears all notifications the icon is greyed, because none are
                // left to clear.
                this.callback.clearAllNotifications();
                setClearImage(false);
                break;
            //SOUND MODE
            case R.id.shortcut_sound:
                RingerModeKind modeKind=RingerModeKind.SOUNDMODE;
                // vibrateSetting is read for the VIBRATE_TYPE_RINGER type.
                int ringModeKindID = this.audioManager.getRingerMode();
                int vibrateSetting = this.audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
                switch (modeKind){
                    case SOUNDMODE:
                        // Cycles normal to vibrate to silent and back to normal: normal becomes
                        // vibrate, silent becomes normal, and any other mode, which is vibrate,
                        // becomes silent.
                        if (ringModeKindID== AudioManager.RINGER_MODE_NORMAL){
                            this.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                            this.setSoundIcon(R.drawable.ic_vibration_on);
                        }else if (ringModeKindID== AudioManager.RINGER_MODE_SILENT){
                            this.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                            this.setSoundIcon(R.drawable.ic_sound_on);
                        }else {
                            this.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                            this.setSoundIcon(R.drawable.ic_sound_off);
                        }
                        break;
                    case VIBRATEMODE:
                        boolean vibrateFlag=vibrateSetting!=AudioManager.VIBRATE_SETTING_ON;

                        if (this.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL){
                            this.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        }else if (vibrateFlag) {
                            this.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                        }else {
                            this.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                        }
                        this.audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
                                (vibrateFlag==true? AudioManager.VIBRATE_SETTING_ON : AudioManager.VIBRATE_SETTING_OFF));

                        this.audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
                                (vibrateFlag==true? AudioManager.VIBRATE_SETTING_ON : AudioManager.VIBRATE_SETTING_OFF));
                        break;
                    default:
                        break;
                }
                break;
                
            //BRIGHTNESS
            case R.id.shortcut_bright:
                // If the brightness settings cannot be read, level stays at the normal default and
                // the click moves it to full brightness.
                BrightnessLevel level=BrightnessLevel.BRIGHTNESSNORAL;
                try {
                    level = this.getBrightnessLevel();
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
                // Each case sets a value that getBrightnessLevel will map to the next state, so
                // repeated clicks cycle low, normal, full, auto, low. For example 115 lies in
                // 70..185 and reads back as normal, and 25 is below 70 and reads back as low.
                switch (level){
                    case BRIGHTNESSZERO:
                        this.setScreenBrightness(115);
                        this.updateBrightnessIcon(BrightnessLevel.BRIGHTNESSNORAL);
                        break;
                    case BRIGHTNESSNORAL:
                        this.setScreenBrightness(255);
                        this.updateBrightnessIcon(BrightnessLevel.BRIGHTNESSFULL);
                        break;
                    case BRIGHTNESSFULL:
                        // A manual value of 150 is written before auto mode is switched on.
                        this.setScreenBrightness(150);
                        this.setBrightnessAutoMode(true);
                        this.updateBrightnessIcon(BrightnessLevel.BRIGHTNESSAUTO);
                        break;
                    case BRIGHTNESSAUTO:
                        // Auto mode is turned off before writing 25, so the stored manual level is
                        // what the screen uses next.
                        this.setBrightnessAutoMode(false);
                        this.setScreenBrightness(25);
                        this.updateBrightnessIcon(BrightnessLevel.BRIGHTNESSZERO);
                        break;
                }
                break;
            //BLUETOOTH
            case R.id.shortcut_bluetooth:
            	if(bluetoothAdapter!=null){
	            	// enable and disable only start the change and return, so the icon shows the
	            	// requested state before the adapter has finished switching.
	            	boolean bluetoothFlag = bluetoothAdapter.isEnabled();
	            	if (bluetoothFlag) {
	                    this.bluetoothAdapter.disable();
	            	}else {
	                    this.bluetoothAdapter.enable();
	            	}
	            	updateBluetoothIcon(bluetoothFlag?false:true);
            	}
                break;
                
            //Rotation
            case R.id.shortcut_rotation:
            	// Rotation lock is a plain "1" or "0" string in ACCELEROMETER_ROTATION, and
            	// isAutoRotation reads it back the same way.
            	boolean autoRotationFlag = isAutoRotation(context);
                if(autoRotationFlag){
                	android.provider.Settings.System.putString(context.getContentResolver(), 
                			Settings.System.ACCELEROMETER_ROTATION, "0");
                }else{
                	android.provider.Settings.System.putString(context.getContentResolver(), 
                			Settings.System.ACCELEROMETER_ROTATION, "1");
                }
                this.updateRotationIcon(autoRotationFlag?false:true);
                break;
            case R.id.shortcut_settings:
                try {
                	// A failure to start the settings activity is only logged; the panel still
                	// collapses.
                	Intent intent = new Intent(Settings.ACTION_SETTINGS);
                	intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK
         							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                	context.startActivity(intent);
                } catch (Exception e) {
					e.printStackTrace();
				}
                callback.animateCollapse();
                break;
        }
    }

    /**
     * Re-reads every setting and redraws each icon. It runs after inflation and can be called
     * again to resync. Wi-Fi and Bluetooth icons are left as set when their service or adapter is
     * missing.
     */
    public void updateImageViewStatus(){

        // Wifi
        if(this.wifiManager!=null){
        	updateWifiIcon(getWifiStatus()==1);
        }
        // GPS
        this.updateLocationIcon(getGpsState(context));
        // Brightness
        BrightnessLevel level=BrightnessLevel.BRIGHTNESSNORAL;
        try {
            level = getBrightnessLevel();
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        updateBrightnessIcon(level);
        //airplaneMode
        boolean airplaneOpen=false;
        // The Settings.Global reader is used only when the SDK equals API 17; every other version
        // uses the Settings.System string.
        if(SdkInfo.sdkVersion==Build.VERSION_CODES.JELLY_BEAN_MR1){
        	airplaneOpen=isAirplaneModeOn();	
        }else {
        	airplaneOpen=isAirplaneModeOnLegacy();
		}
        updateAirplaneIcon(airplaneOpen);
        //mobileData
        updateDataState();
        //rotation
        updateRotationIcon(isAutoRotation(context));
        //bluetooth
        if(bluetoothAdapter!=null){
        	updateBluetoothIcon(bluetoothAdapter.isEnabled());		
        }	        

        //ringerMode
        int ringModeKind;
        // getRingerMode is wrapped in a catch that logs and falls back to normal, so a failing
        // read still shows the normal-sound icon.
        if (this.ringerModeSupported){
        	try{
                ringModeKind = this.audioManager.getRingerMode();
        	}catch(Exception e){
        		Log.d("ShortcutToolbarFirstView", "Notificaton App:  ShortcutToolbar ArrayIndexOutOfBoundsException e="+e.getMessage());
                ringModeKind = AudioManager.RINGER_MODE_NORMAL;
        	}

        }else {
            ringModeKind = AudioManager.RINGER_MODE_NORMAL;
        }
        if (ringModeKind == AudioManager.RINGER_MODE_NORMAL)
            this.setSoundIcon(R.drawable.ic_sound_on);
        else if (ringModeKind == AudioManager.RINGER_MODE_SILENT)
            this.setSoundIcon(R.drawable.ic_sound_off);
        else if ( ringModeKind== AudioManager.RINGER_MODE_VIBRATE){
            this.setSoundIcon(R.drawable.ic_vibration_on);
        }
        //clear_notification
        this.setClearImage(this.callback.hasClearableNotifications());
    }

    /**
     * Returns 1 only when the Wi-Fi state is exactly WIFI_STATE_ENABLED; enabling, disabling,
     * unknown or a null manager all give 0.
     */
    private int getWifiStatus() {
        int result = 0;
        if (this.wifiManager != null){ 
        	if (this.wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED)
        		result = 1;		
        }
        return result;
    }

    /**
     * Static, so it needs only a Context; it checks the "gps" provider through
     * Settings.Secure.isLocationProviderEnabled.
     */
    public static boolean getGpsState(Context context) {
        ContentResolver resolver = context.getContentResolver();
    	return Settings.Secure.isLocationProviderEnabled(resolver, "gps");
    }
    
    //isAirplaneModeOnJellyBeanMR1 <Android4.2>
    private boolean isAirplaneModeOn(){
        // Reads the Settings.Global integer, counting any nonzero value as on and treating a
        // missing entry as 0.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }
    
  //isAirplaneModeOnLegacy
    private boolean isAirplaneModeOnLegacy(){
    	// A missing setting gives null, which does not equal "1", so it reads as off.
    	return "1".equals(Settings.System.getString(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON));
    }
    
    //isAutoRotation
    public static boolean isAutoRotation(Context context) {
        // Static, like getGpsState; a missing or "0" value means rotation is locked.
        return "1".equals(Settings.System.getString(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
    }
    
    //invokeBooleanGetter
    private boolean invokeBooleanGetter(String methodName) {
    	// Calls a public no-argument method by name on the ConnectivityManager's runtime class and
    	// unboxes the result. Any failure, such as a missing method or a blocked call, is logged
    	// and gives false, so the data icon then shows off.
    	boolean result=false;
    	
    	Class managerClass = this.connectivityManager.getClass();
    	Class[] argClasses = new Class[0];
    	try {
    		Method method = managerClass.getMethod(methodName, argClasses);
    		Object[] args = new Object[0];
    		result = (Boolean)method.invoke(this.connectivityManager, args);  
    	}catch (Exception e) {
    		e.printStackTrace();
		} 
        return result;
    }
    
    /**
     * Looks up the named method with one primitive boolean parameter (Boolean.TYPE, not
     * Boolean.class) so it matches a setter declared with boolean, and passes the boxed flag when
     * invoking.
     */
    private void invokeBooleanSetter(String methodName, boolean setFlag) {
    	Class managerClass = this.connectivityManager.getClass();
 		Class[] argClasses = new Class[1];
 		argClasses[0] = Boolean.TYPE;
 		try
 		{
 			Method method = managerClass.getMethod(methodName, argClasses);
 			Object[] args = new Object[1];
 			args[0] = Boolean.valueOf(setFlag);
 			method.invoke(this.connectivityManager, args);
 		} catch (Exception ex) {
 			ex.printStackTrace();
 			// If the reflective call fails, the phone app's settings screen is opened by explicit
 			// class name so the user can change data there; failure to open it is only logged.
 			try {
 				Intent intent = new Intent();
 				intent.setClassName("com.android.phone", "com.android.phone.Settings");
 				intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK
     							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
 				this.context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
 			
 			this.callback.animateCollapse();
            // Resets the icon to the state before the click, undoing the early icon flip in
            // onClick. For example, a failed request to turn data on (setFlag true) shows the off
            // icon again.
            updateDataIcon(setFlag?false:true);
 		}
	}
     
    //getBrightnessLevel
    private BrightnessLevel getBrightnessLevel() throws Settings.SettingNotFoundException {
        // Auto mode always counts as BRIGHTNESSAUTO whatever the stored level. Otherwise the
        // 0..255 value splits into low below 70, full above 185 and normal for 70..185 inclusive;
        // 150 reads as normal and 200 as full. Throws if either setting is absent.
        BrightnessLevel level=BrightnessLevel.BRIGHTNESSZERO;
        boolean isAutoBrightness = (Settings.System.getInt(this.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        if (isAutoBrightness)
        {
            level = BrightnessLevel.BRIGHTNESSAUTO;
        } else {
            int brightness = Settings.System.getInt(this.contentResolver, Settings.System.SCREEN_BRIGHTNESS);
            if(brightness < 70){
                level=BrightnessLevel.BRIGHTNESSZERO;
            }else if(brightness > 185){
                level=BrightnessLevel.BRIGHTNESSFULL;
            }else if((brightness >= 70)&&(brightness <= 185)){
                level=BrightnessLevel.BRIGHTNESSNORAL;
            }
        }
        return level;
    }

    // setScreenBrightness
    private void setScreenBrightness(int brightness) {
        // Only acts when the context is the SystemUIApplication; with any other context nothing is
        // written, although onClick still updates the icon.
        if (this.context instanceof SystemUIApplication){
            SystemUIApplication app = (SystemUIApplication) this.context;
            WindowManager.LayoutParams layoutParams = app.getStatusBarLayoutParams();
            // The 0..255 setting is scaled to the 0..1 window brightness, so 115 becomes about
            // 0.451 and 255 becomes 1.0, and applying the status bar layout makes it take effect
            // at once.
            layoutParams.screenBrightness = (brightness * (1.0F / 255.0F));
            app.updateStatusBarLayout();
            Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
            // The value is also saved to the system setting, and the content URI change is
            // announced so observers of SCREEN_BRIGHTNESS pick it up.
            Settings.System.putInt(this.contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
            this.contentResolver.notifyChange(uri, null);
        }
    }

    // setBrightnessAutoMode
    private void setBrightnessAutoMode(boolean setFlag){
        // Writes only the brightness mode; the level itself is changed by setScreenBrightness.
        if (setFlag)
            Settings.System.putInt(this.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        else
            Settings.System.putInt(this.contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    // updateWifiIcon
    final void updateWifiIcon(boolean setFlag){
        // Only picks the drawable; it does not re-enable a button that disableWifiButton has
        // turned off.
        if (setFlag){
        	wifiButton.setImageResource(R.drawable.ic_notice_wifi_on);        	
        }else{
        	wifiButton.setImageResource(R.drawable.ic_notice_wifi_off);
        }
    }
    
    /**
     * Disables clicks and shows the grey icon; nothing in this view enables the button again.
     */
    final void disableWifiButton() {
        wifiButton.setEnabled(false);
        wifiButton.setImageResource(R.drawable.ic_notice_wifi_grey);
    }

    // updateLocationIcon
    final void updateLocationIcon(boolean setFlag){
        if (setFlag){
        	locationButton.setImageResource(R.drawable.ic_location_on);        	
        }else{
        	locationButton.setImageResource(R.drawable.ic_location_off);        
        }
    }

    // updateDataIcon
    private void updateDataIcon(boolean setFlag){
        if (setFlag){
        	mobileDataButton.setImageResource(R.drawable.ic_gprs_on);        	
        }else{
        	mobileDataButton.setImageResource(R.drawable.ic_gprs_off);        
        }
    }

    // updateAirPlaneIcon
    private void updateAirplaneIcon(boolean setFlag){
        if (setFlag) 
        	airplaneButton.setImageResource(R.drawable.ic_flight_on);
        else     	
        	airplaneButton.setImageResource(R.drawable.ic_flight_off);
    }
    
    /**
     * Takes a drawable resource id, so callers choose among the sound-on, sound-off and vibration
     * icons.
     */
    private void setSoundIcon(int setRexID){    	
    	soundButton.setImageResource(setRexID);
    }
    
    /**
     * true shows the active clear icon and false the grey one; updateImageViewStatus passes
     * hasClearableNotifications from the status bar.
     */
    public void setClearImage(boolean setFlag) {
	     if (setFlag)
	    	 clearButton.setImageResource(R.drawable.shortcut_clear_bg);
	     else
	    	 clearButton.setImageResource(R.drawable.ic_clear_grey);
	}
    
  //updateRotationIcon
    private void updateRotationIcon(boolean setFlag){
        if (setFlag) 
        	rotationButton.setImageResource(R.drawable.ic_auto_rotate_enabled);
        else {
        	rotationButton.setImageResource(R.drawable.ic_auto_rotate_locked);
        }
    }
    
  //updateBluetoothIcon
    final void updateBluetoothIcon(boolean setFlag){
        if (setFlag){
        	bluetoothButton.setImageResource(R.drawable.ic_bluetooth_on);
        }else{
        	bluetoothButton.setImageResource(R.drawable.ic_bluetooth_off);
        }
    }
    
    /**
     * Used when there is no Bluetooth adapter; it disables the button and shows the grey icon.
     */
    final void disableBluetoothButton() {
        bluetoothButton.setEnabled(false);
        bluetoothButton.setImageResource(R.drawable.ic_bluetooth_grey);
    }
    
    /**
     * Maps each of the four levels to its own brightness drawable.
     */
    private void updateBrightnessIcon(BrightnessLevel level){
        switch (level){
            case BRIGHTNESSZERO:
            	brightnessButton.setImageResource(R.drawable.ic_brightness_low);
                break;
            case BRIGHTNESSNORAL:
            	brightnessButton.setImageResource(R.drawable.ic_brightness_high);
                break;
            case BRIGHTNESSFULL:
            	brightnessButton.setImageResource(R.drawable.ic_brightness_highest);
                break;
            case BRIGHTNESSAUTO:
            	brightnessButton.setImageResource(R.drawable.ic_brightness_auto);
                break;
        }
    }

    /**
     * Mobile data depends on airplane mode, so the airplane flag is read first using the same SDK
     * test as updateImageViewStatus.
     */
    final void updateDataState(){
    	boolean airplaneOpen=false;
    	if(SdkInfo.sdkVersion==Build.VERSION_CODES.JELLY_BEAN_MR1){
        	airplaneOpen=isAirplaneModeOn();
        }else {
        	airplaneOpen=isAirplaneModeOnLegacy();
		}    		
    	// While airplane mode is on the data button is disabled and greyed; otherwise it is
    	// enabled and shows the state from the reflective getter.
    	mobileDataButton.setEnabled(!airplaneOpen);
        if (airplaneOpen)
        	mobileDataButton.setImageResource(R.drawable.ic_gprs_grey);
        else {
            updateDataIcon(invokeBooleanGetter("getMobileDataEnabled"));
        }
    }

    //检查是否 存在函数 getRingerMode
    private static boolean hasGetRingerModeMethod() {
        // getMethod throws NoSuchMethodException when the method is absent and never returns null,
        // so the null check passes whenever it is reached, and a throw leads to the false result.
        boolean hasMethod=false;
        try {
            Method method = AudioManager.class.getMethod("getRingerMode");
            if(method != null){
            	hasMethod=true;
            	Log.d("short", "hasGetRingerModeMethod()  mHasGetRingerModeMethod=true ");
            	return hasMethod;
            }            
        } catch (Exception e) {
            Log.e("exception", "hasGetRingerModeMethod()  Exception: " + e);
        }
        Log.d("short", "hasGetRingerModeMethod()  mHasGetRingerModeMethod=false ");
        return hasMethod;
    }
}
