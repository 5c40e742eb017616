/*
 * Turns a panel of ten icons into quick toggles for Wi-Fi, mobile data, airplane mode, ringer,
 * vibrate, location, brightness, Bluetooth and auto-rotation, plus a settings shortcut. setupView
 * must run first: it fetches the system services, builds the broadcast receiver and filter, then
 * inflates the icons through initView and paints them from current settings through
 * updateImageViewStatus. onClick sends each tap to a handler that changes the system setting or
 * opens a settings screen, then sets the icon to the state it expects. Attaching and detaching the
 * view registers and unregisters the receiver. Some setters and getters are looked up by
 * reflection, and brightness is also applied to the window of a SystemUIApplication context.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.lang.reflect.Method;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.SdkInfo;
import mobi.ralvoto.launcher.plugin.notifications.SystemUIApplication;

public class ShortcutToolbarSecondView extends RelativeLayout implements View.OnClickListener{
	private final Context context;
	
	private final boolean mLegacyFlag =  false;
	private PhoneStatusBar statusBar;

	/**
	 * Window brightness used when switching to automatic mode: 150 of 255, about 0.588 after
	 * scaling.
	 */
	private static final int AUTO_BRIGHTNESS_LEVEL = 150;

	private ConnectivityManager connectivityManager;
	private AudioManager audioManager;
	WifiManager wifiManager;
	/**
	 * Null when the device has no Bluetooth; initView then greys out and disables the Bluetooth
	 * icon, and every later Bluetooth use checks for null.
	 */
	final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	private ContentResolver resolver;

	ImageView wifiIcon;
	private ImageView mobileDataIcon;
	private ImageView airplaneIcon;
	private ImageView soundIcon;
	private ImageView vibrateIcon;
	private ImageView locationIcon;
	private ImageView brightnessIcon;
	ImageView bluetoothIcon;
	private ImageView rotationIcon;
	private ImageView settingsIcon;

	private StateReceiver stateReceiver;
	IntentFilter stateFilter;

	/**
	 * Computed once in the constructor by reflection; when false, updateImageViewStatus assumes
	 * normal ringer mode and skips getRingerMode.
	 */
	private final boolean hasRingerModeMethod;



	public ShortcutToolbarSecondView(Context context) {
		super(context);
		this.context = context;
		hasRingerModeMethod = hasRingerModeMethod();
	}

	/**
	 * Must be called before the view is attached: onAttachedToWindow registers stateReceiver with
	 * stateFilter, and readBrightnessLevel needs resolver, all set here. The filter covers Wi-Fi
	 * state, airplane mode and Bluetooth state changes.
	 */
	public void setupView(PhoneStatusBar statusBar, int view){
		this.statusBar = statusBar;
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		resolver = context.getContentResolver();
		stateReceiver = new StateReceiver(this);
		stateFilter = new IntentFilter();
		stateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		stateFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		stateFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		initView();
	}

	public void initView(){
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing this as the root attaches the inflated icons directly to this RelativeLayout, so
		// findViewById on the returned view finds them.
		View view = inflater.inflate(R.layout.shortcut_toolbar_second_view, this);
		
		wifiIcon = (ImageView) view.findViewById(R.id.shortcut_wifi);
		// Without a WifiManager the icon gets no click listener and stays grey and disabled.
		if(wifiManager != null){
			wifiIcon.setOnClickListener(this);
		}else{
			showWifiUnavailable();
		}

		mobileDataIcon = (ImageView) view.findViewById(R.id.shortcut_date);
		mobileDataIcon.setOnClickListener(this);

		airplaneIcon = (ImageView) view.findViewById(R.id.shortcut_airplane);
		airplaneIcon.setOnClickListener(this);

		soundIcon = (ImageView) view.findViewById(R.id.shortcut_sound);
		soundIcon.setOnClickListener(this);

		vibrateIcon = (ImageView) view.findViewById(R.id.shortcut_vibrate);
		vibrateIcon.setOnClickListener(this);

		locationIcon = (ImageView) view.findViewById(R.id.shortcut_location);
		locationIcon.setOnClickListener(this);

		brightnessIcon = (ImageView) view.findViewById(R.id.shortcut_bright);
		brightnessIcon.setOnClickListener(this);

		bluetoothIcon = (ImageView) view.findViewById(R.id.shortcut_bluetooth);
		if (bluetoothAdapter != null) {
			bluetoothIcon.setOnClickListener(this);
		} else {
			showBluetoothUnavailable();
		}

		rotationIcon = (ImageView) view.findViewById(R.id.shortcut_rotation);
		rotationIcon.setOnClickListener(this);

		settingsIcon = (ImageView) view.findViewById(R.id.shortcut_settings);
		settingsIcon.setOnClickListener(this);

		// Runs last because it writes into every icon looked up above.
		updateImageViewStatus();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Log.v("ShortcutToolbarView", "onAttachedToWindow   ======  ");
		context.registerReceiver(stateReceiver, stateFilter);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.v("ShortcutToolbarView", "onDetachedFromWindow   ======  ");
		// unregisterReceiver throws if the receiver was never registered, for example when the
		// view is detached without a prior attach; the catch only logs it.
		try {
			if (stateReceiver != null) {
				context.unregisterReceiver(stateReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	   @Override
	        protected void onFinishInflate() {
		   super.onFinishInflate();
		   Log.v("ShortcutToolbarView", "onFinishInflate   ======  ");
	        }
	
	@Override
	public int getSuggestedMinimumHeight() {
		// Reporting zero keeps the layout from demanding any minimum height of its own.
		return 0;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
	}
	
	
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		Log.v("ShortcutToolbarView", "onClick   viewId ===  "+viewId + " --- view = "+view);
		
		switch (viewId) {
		case R.id.shortcut_wifi:
			// 1 means enabled, so a tap switches Wi-Fi off when it is on and on otherwise; the
			// icon shows the expected new state at once instead of waiting for the broadcast.
			int state = getWifiEnabledState();
			if(state == 1){ //将要关闭
				wifiManager.setWifiEnabled(false);
			}else {//将要打开
				wifiManager.setWifiEnabled(true);
			}
			
			updateWifiIcon(state == 1?false:true);
			break;
		case R.id.shortcut_date:
			// Reads mobile data through reflection and sets the icon to the opposite before trying
			// the setter; if the setter fails, invokeBooleanSetter opens the phone settings and
			// puts the icon back. Example: enabled true gives icon off, a failing setter(false)
			// then calls updateMobileDataIcon(true).
			boolean enabled = invokeBooleanGetter("getMobileDataEnabled");
			updateMobileDataIcon(enabled ? false:true);
			if (enabled) {
				invokeBooleanSetter("setMobileDataEnabled", false);
			} else {
				invokeBooleanSetter("setMobileDataEnabled", true);
			}
			break;
		case R.id.shortcut_location:
			Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			locationIntent.setFlags(
					Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			context.startActivity(locationIntent);
			statusBar.animateCollapse();
			break;
		case R.id.shortcut_airplane:
			// On JELLY_BEAN_MR1 and later the settings screen is opened; below it the System
			// setting is written directly.
			if (SdkInfo.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				Intent intentScreen = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
				intentScreen.setFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				context.startActivity(intentScreen);
				statusBar.animateCollapse();
			} else {
				boolean airPlaneOpen;
				if (isAirplaneModeOnLegacy()) {
					Settings.System.putString(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, "0");
					airPlaneOpen = false;
				} else {
					Settings.System.putString(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, "1");
					airPlaneOpen = true;
				}
				Log.v("ShortcutToolbarView", "  -----------airPlaneOpen = "+airPlaneOpen);
				updateAirplaneIcon(airPlaneOpen ? true : false);
				// After the direct write, this broadcast with a boolean state extra announces the
				// change.
				Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
				intent.putExtra("state", airPlaneOpen);
				context.sendBroadcast(intent);
			}
			break;
		case R.id.shortcut_vibrate:
			cycleRingerMode(RingerMode.VIBRATEMODE);
			break;
		case R.id.shortcut_sound:
			cycleRingerMode(RingerMode.SOUNDMODE);
			break;
		case R.id.shortcut_bright:
			// If the setting read throws, the level stays NORAL, so the tap moves to FULL.
			BrightnessLevel level = BrightnessLevel.BRIGHTNESSNORAL;
			try {
				level = readBrightnessLevel();
			} catch (SettingNotFoundException e) {
				Log.d("bri", " SettingNotFoundException() level="+level);
				e.printStackTrace();
			}
			// Cycle is ZERO to NORAL (115) to FULL (255) to AUTO (150 with automatic mode) and
			// back to ZERO (25 in manual mode). Each written value falls in the band
			// readBrightnessLevel maps to the next level: 115 is within 70..185, 255 is above 185,
			// 25 is below 70.
			switch (level) {
			case  BRIGHTNESSZERO:
				setScreenBrightness(115);
				level = BrightnessLevel.BRIGHTNESSNORAL;
				updateBrightnessIcon(level);
				break;
			case  BRIGHTNESSNORAL :
				setScreenBrightness(255);
				level = BrightnessLevel.BRIGHTNESSFULL;
				updateBrightnessIcon(level);
				break;
			case  BRIGHTNESSFULL:
				setScreenBrightness(AUTO_BRIGHTNESS_LEVEL);
				setAutoBrightness(true);
				level = BrightnessLevel.BRIGHTNESSAUTO;
				updateBrightnessIcon(level);
				break;
			case BRIGHTNESSAUTO:
				// Manual mode is set before writing 25 because readBrightnessLevel reports AUTO
				// whenever automatic mode is on, whatever the stored value.
				setAutoBrightness(false);
				setScreenBrightness(25);
				level = BrightnessLevel.BRIGHTNESSZERO;
				updateBrightnessIcon(level);
				break;
			default:
				break;
			}
			break;
		case R.id.shortcut_bluetooth:
			if(bluetoothAdapter !=null){
				boolean  enable= bluetoothAdapter.isEnabled();
				// Only disabling is wrapped, turning a SecurityException into a short toast; the
				// enable path updates the icon to on straight away.
				if (enable) {
					try {
						disableBluetooth(bluetoothAdapter,enable);
					} catch (SecurityException e) {
						e.printStackTrace();
						Toast.makeText(context, "please try after!", Toast.LENGTH_SHORT).show();
					}
				} else {
					bluetoothAdapter.enable();
					updateBluetoothIcon(enable ? false:true);
				}	
			}
			break;
		case R.id.shortcut_rotation:
			// Toggles the accelerometer rotation setting between "1" and "0" and shows the new
			// state.
			boolean isChecked = isAutoRotation(context);
			if (isChecked) {
				Settings.System.putString(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, "0");
			} else {
				Settings.System.putString(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, "1");
			}
			updateRotationIcon(isChecked ? false : true);
			break;
		case R.id.shortcut_settings:
			Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
			intent.setFlags(
					Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			context.startActivity(intent);
			statusBar.animateCollapse();
			break;
		
		default:
			break;
		}
	}

	/**
	 * Reads every toggle's current state from the system and sets its icon; apart from
	 * updateBrightness, which rewrites the brightness mode and window brightness for the level it
	 * reads, nothing is changed.
	 */
	public void updateImageViewStatus() {
		boolean isOpen = false;
		int state = getWifiEnabledState();
		// getWifiEnabledState gives 0 when wifiManager is null, and the icon is skipped then so
		// the grey unavailable image stays.
		isOpen = state == 1;
		if(wifiManager != null){
			updateWifiIcon(isOpen);
		}

		boolean locationOpend = getGpsState(context);
		if (locationOpend) {
			locationIcon.setImageResource(R.drawable.ic_location_on);
		} else {
			locationIcon.setImageResource(R.drawable.ic_location_off);
		}
		BrightnessLevel level = BrightnessLevel.BRIGHTNESSNORAL;
		try {
			level = readBrightnessLevel();
		} catch (SettingNotFoundException e) {
			e.printStackTrace();
		}
		updateBrightnessIcon(level);

		updateBrightness(level);

		boolean airplaneOpend = false;
		// Reads the Global setting only when the SDK level equals JELLY_BEAN_MR1; every other
		// level reads the System setting.
		if (SdkInfo.sdkVersion == Build.VERSION_CODES.JELLY_BEAN_MR1) {
			airplaneOpend = isAirplaneModeOn();
		} else {
			airplaneOpend = isAirplaneModeOnLegacy();
		}
		updateAirplaneIcon(airplaneOpend);

		refreshMobileDataIcon();

		// The vibrate icon is always set to the same drawable, regardless of the current vibrate
		// setting.
		vibrateIcon.setImageResource(R.drawable.ic_clear_on);

		updateRotationIcon(isAutoRotation(context));

		if(bluetoothAdapter !=null){
			updateBluetoothIcon(bluetoothAdapter.isEnabled());
		}
		// Defaults to normal so the sound icon still gets an image when getRingerMode is missing
		// or throws.
		int ringerMode = AudioManager.RINGER_MODE_NORMAL;
		if (hasRingerModeMethod) {
			try {
				ringerMode = audioManager.getRingerMode();
			} catch (Exception e) {
				Log.d("ShortcutToolbarView", "Notificaton App:  ShortcutToolbar ArrayIndexOutOfBoundsException e="+e.getMessage());
				ringerMode = AudioManager.RINGER_MODE_NORMAL;
			}
		}
		if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
			setSoundIconResource(R.drawable.ic_sound_on);
		} else if (ringerMode == AudioManager.RINGER_MODE_SILENT){
			setSoundIconResource(R.drawable.ic_sound_off);
		} else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
			setSoundIconResource(R.drawable.ic_vibration_on);
		}
	}

	/**
	 * Returns 1 only when the state is exactly WIFI_STATE_ENABLED; enabling, disabling, unknown
	 * and a null manager all give 0.
	 */
	private int getWifiEnabledState() {
		if (wifiManager != null) {
			if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
				return 1;
			} else {
				return 0;
			}
		}

		return 0;
	}

	/**
	 * Acts only in STATE_ON and STATE_TURNING_ON, disabling the adapter and setting the icon to
	 * the opposite of enable; when already off or turning off nothing changes.
	 */
	public void disableBluetooth(BluetoothAdapter bluetoothAdapter,boolean enable) {
		switch (bluetoothAdapter.getState()) {
		case BluetoothAdapter.STATE_TURNING_OFF:
			break;
		case BluetoothAdapter.STATE_OFF:
			break;
		case BluetoothAdapter.STATE_ON:
			bluetoothAdapter.disable();
			updateBluetoothIcon(enable ? false:true);
			break;
		case BluetoothAdapter.STATE_TURNING_ON:
			bluetoothAdapter.disable();
			updateBluetoothIcon(enable ? false:true);
			break;
		default:
			break;
		}	
	}

	public static boolean getGpsState(Context context) {
		return Settings.Secure.isLocationProviderEnabled(context.getContentResolver(), LocationManager.GPS_PROVIDER);
	}

	private boolean isAirplaneModeOn() {
		return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
	}

	private boolean isAirplaneModeOnLegacy() {
		// Equality with "1" treats a missing setting (null) as off.
		return "1".equals(Settings.System.getString(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON));
	}

	public static boolean isAutoRotation(Context context) {
		return "1".equals(Settings.System.getString(context.getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION));
	}

	/**
	 * Looks up a no-argument public method of that name on the ConnectivityManager and returns its
	 * Boolean; any failure, such as a missing method, is printed and gives false.
	 */
	private boolean invokeBooleanGetter(String methodName) {
		Class<?> connectivityClass = connectivityManager.getClass();
		boolean bResult = false;

		try {
			Method method = connectivityClass.getMethod(
					methodName);
			bResult = (Boolean) method.invoke(connectivityManager);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * On any failure, opens the phone app's settings activity, collapses the status bar and
	 * restores the icon to the state before the tap, which is the opposite of value.
	 */
	private void invokeBooleanSetter(String methodName, boolean value) {
		Class<?> connectivityClass = connectivityManager.getClass();
		Class<?>[] argsClass = new Class[1];
		argsClass[0] = boolean.class;

		try {
			Method method = connectivityClass.getMethod(methodName, argsClass);
			method.invoke(connectivityManager, value);
		} catch (Exception e) {
			e.printStackTrace();
			Intent intentScreen = new Intent()
			.setClassName("com.android.phone", "com.android.phone.Settings")
			.setFlags(
					Intent.FLAG_ACTIVITY_NEW_TASK |
					Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			context.startActivity(intentScreen);
			statusBar.animateCollapse();
			updateMobileDataIcon(value ? false : true);
		}
	}


	/**
	 * Settings.System.getInt without a default throws SettingNotFoundException when either key is
	 * absent, so callers fall back themselves. Automatic mode wins over the stored value;
	 * otherwise 0..69 is ZERO, 186 and up is FULL and 70..185 is NORAL, so for example 100 gives
	 * NORAL.
	 */
	private BrightnessLevel readBrightnessLevel() throws SettingNotFoundException {
		BrightnessLevel level = BrightnessLevel.BRIGHTNESSZERO;

		boolean isAutoBrightness = Settings.System.getInt(resolver,
				Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		if (isAutoBrightness) {
			level = BrightnessLevel.BRIGHTNESSAUTO;
		} else {
			int brightness = Settings.System.getInt(resolver,Settings.System.SCREEN_BRIGHTNESS);
			if (brightness < 70) {
				level = BrightnessLevel.BRIGHTNESSZERO;
			} else if (brightness > 185) {
				level = BrightnessLevel.BRIGHTNESSFULL;
			}  else if (brightness >= 70 &&  brightness <= 185) {
				level = BrightnessLevel.BRIGHTNESSNORAL;
			}
		}

		return level;
	}

	private void setScreenBrightness(int value) {
		// With any other context this does nothing, not even the settings write.
		if (context instanceof SystemUIApplication) {
			SystemUIApplication app = (SystemUIApplication) context;
			// scale 0..255 to the window's 0..1 range
			app.getStatusBarLayoutParams().screenBrightness = (float) value * 0.003921569f;
			app.updateStatusBarLayout();
			app.updateBrightness();

			// notifyChange on the brightness URI tells observers of that setting that it was
			// rewritten.
			Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
			Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, value);
			resolver.notifyChange(uri, null);
		}
	}

	private void setAutoBrightness(boolean isAuto) {
		if (isAuto) {
			Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		} else {
			Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		}
	}

	/**
	 * Reads the ringer mode and vibrate setting once, before either branch changes them.
	 */
	private void cycleRingerMode(RingerMode mode) {
		int ringerMode = audioManager.getRingerMode();
		int vibrateSetting = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
		switch (mode) {
		// Sound taps cycle normal to vibrate to silent and back to normal; any mode other than
		// normal or vibrate also goes to normal.
		case SOUNDMODE:
			if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
				audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
				setSoundIconResource(R.drawable.ic_vibration_on);
			}else if (ringerMode == AudioManager.RINGER_MODE_VIBRATE){
				audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				setSoundIconResource(R.drawable.ic_sound_off);
			} else{
				audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				setSoundIconResource(R.drawable.ic_sound_on);
			}

			break;
		case VIBRATEMODE:
			// Inverts the ringer vibrate setting: true means it was not on and will be turned on.
			boolean vibrateOn = vibrateSetting != AudioManager.VIBRATE_SETTING_ON;
			boolean turnVibrateVolOn = vibrateOn;

			// keep normal mode; otherwise switch between vibrate and silent
			if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
				// Normal mode stays normal; only outside normal does the toggle choose vibrate
				// (turning on) or silent (turning off).
				audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			} else if (turnVibrateVolOn) {
				audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			} else {
				audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			}
			// The same new vibrate value is written for both ringer and notification types.
			audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, turnVibrateVolOn ? AudioManager.VIBRATE_SETTING_ON
					: AudioManager.VIBRATE_SETTING_OFF);
			audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
					turnVibrateVolOn ? AudioManager.VIBRATE_SETTING_ON : AudioManager.VIBRATE_SETTING_OFF);
			break;
		default:
			break;
		}
	}

	final void updateWifiIcon(boolean isOpen) {
		if (isOpen) {
			wifiIcon.setImageResource(R.drawable.ic_notice_wifi_on);
		} else {
			wifiIcon.setImageResource(R.drawable.ic_notice_wifi_off);
		}
	}

	final void showWifiUnavailable() {
		wifiIcon.setEnabled(false);
		wifiIcon.setImageResource(R.drawable.ic_notice_wifi_grey);
	}

	private void updateMobileDataIcon(boolean isOpen) {
		if (isOpen) {
			mobileDataIcon.setImageResource(R.drawable.ic_gprs_on);
		} else {
			mobileDataIcon.setImageResource(R.drawable.ic_gprs_off);
		}
	}

	private void updateAirplaneIcon(boolean isOpen) {
		if (isOpen) {
			airplaneIcon.setImageResource(R.drawable.ic_flight_on);
		} else {
			airplaneIcon.setImageResource(R.drawable.ic_flight_off);
		}
	}

	private void setSoundIconResource(int resource) {
		soundIcon.setImageResource(resource);
	}

	private void updateRotationIcon(boolean isOpen) {
		if(isOpen) {
			rotationIcon.setImageResource(R.drawable.ic_auto_rotate_enabled);
		} else {
			rotationIcon.setImageResource(R.drawable.ic_auto_rotate_locked);
		}
	}

	final void updateBluetoothIcon(boolean enable) {
		if(enable) {
			bluetoothIcon.setImageResource(R.drawable.ic_bluetooth_on);
		} else {
			bluetoothIcon.setImageResource(R.drawable.ic_bluetooth_off);
		}
	}

	final void showBluetoothUnavailable() {
		bluetoothIcon.setEnabled(false);
		bluetoothIcon.setImageResource(R.drawable.ic_bluetooth_grey);
	}

	private void updateBrightnessIcon(BrightnessLevel level) {
		switch (level) {
		case BRIGHTNESSZERO:
			brightnessIcon.setImageResource(R.drawable.ic_brightness_low);
			break;
		case BRIGHTNESSNORAL:
			brightnessIcon.setImageResource(R.drawable.ic_brightness_high);
			break;
		case BRIGHTNESSFULL:
			brightnessIcon.setImageResource(R.drawable.ic_brightness_highest);
			break;
		case BRIGHTNESSAUTO:
			brightnessIcon.setImageResource(R.drawable.ic_brightness_auto);
			break;
		default:
			break;
		}
	}

	final void refreshMobileDataIcon() {
		boolean isAirplaneModeOn = false;
		if (SdkInfo.sdkVersion == Build.VERSION_CODES.JELLY_BEAN_MR1) {
			isAirplaneModeOn = isAirplaneModeOn();
		} else {
			isAirplaneModeOn = isAirplaneModeOnLegacy();
		}
		// During airplane mode the data icon is disabled and greyed, and the reflective getter is
		// not called.
		mobileDataIcon.setEnabled(!isAirplaneModeOn);
		if (isAirplaneModeOn){
			mobileDataIcon.setImageResource(R.drawable.ic_gprs_grey);
		}else{
			updateMobileDataIcon(invokeBooleanGetter("getMobileDataEnabled"));
		}

	}

	/**
	 * Class.getMethod throws NoSuchMethodException when the method is absent, which the catch
	 * turns into false.
	 */
	private static boolean hasRingerModeMethod() {
		boolean hasGetRingerModeMethod = false; 
		try {
			Method m = AudioManager.class.getMethod("getRingerMode");
			if (m != null) {
				hasGetRingerModeMethod = true;
				Log.d("short", "hasGetRingerModeMethod()  mHasGetRingerModeMethod=true ");
				return hasGetRingerModeMethod;
			}
		} catch (Exception e) {
			Log.e("exception", "hasGetRingerModeMethod()  Exception: "+e);
		}
		Log.d("short", "hasGetRingerModeMethod()  mHasGetRingerModeMethod=false ");
		return hasGetRingerModeMethod;
	}

	/**
	 * Writes the brightness mode for the level and applies a matching window brightness, but,
	 * unlike setScreenBrightness, leaves the stored SCREEN_BRIGHTNESS value alone. Values match
	 * the click cycle: 25, 115, 255 and 150 for auto.
	 */
	public void updateBrightness(BrightnessLevel level) {
		Log.i("jiao", " level second  "+level);
		switch (level) {
		case BRIGHTNESSZERO:
			setAutoBrightness(false);
			applyWindowBrightness(25);
			break;
		case BRIGHTNESSNORAL:
			setAutoBrightness(false);
			applyWindowBrightness(115);
			break;
		case BRIGHTNESSFULL:
			setAutoBrightness(false);
			applyWindowBrightness(255);
			break;
		case BRIGHTNESSAUTO:
			setAutoBrightness(true);
			applyWindowBrightness(AUTO_BRIGHTNESS_LEVEL);
			break;
		default:
			break;
		}
	}

	/**
	 * Only touches the window parameters of a SystemUIApplication context; for example 255 gives
	 * 1.0 and 25 about 0.098. Any exception while applying is printed and swallowed.
	 */
	private void applyWindowBrightness(int brightness) {
		if (context instanceof SystemUIApplication) {
			try{
				SystemUIApplication app = (SystemUIApplication) context;
				app.getStatusBarLayoutParams().screenBrightness = Float.valueOf(brightness) * 0.003921569f;
				app.updateStatusBarLayout();
				app.updateBrightness();
			}catch(Exception e){
				e.printStackTrace();
			}
		}

	}

}
