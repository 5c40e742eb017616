/*
 * A row of quick-setting buttons in a status bar panel. Most taps in onClick read the current
 * system state (wifi, mobile data, airplane mode, ringer, brightness, Bluetooth or rotation),
 * write the opposite or next state, and redraw that button's icon at once. The set…Image helpers
 * draw single icons. updateImageViewStatus redraws most of them from live settings, once after
 * inflation and again when airplane mode turns off. A receiver, registered only while the view is
 * attached to a window, keeps the wifi, Bluetooth, airplane and data icons in step with changes
 * made elsewhere. Taps that only open a system screen then collapse the panel through the status
 * bar passed to setStatusBar.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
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
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.reflect.Method;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.SdkInfo;
import mobi.ralvoto.launcher.plugin.notifications.SystemUIApplication;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.BaseStatusBar;

public class ShortcutToolbarView extends RelativeLayout implements View.OnClickListener {

	/**
	 * Used for system services, settings reads and writes, registering the receiver and starting
	 * activities. setScreenBrightness acts only when this is the SystemUIApplication.
	 */
	private final Context context;

	private final ConnectivityManager connectivityManager;
	private final AudioManager audioManager;
	/**
	 * Null when the device has no Bluetooth. In that case the button is greyed and gets no
	 * listener, and the tap and refresh paths check for null before using it.
	 */
	final BluetoothAdapter bluetoothAdapter;
	/**
	 * The wifi tap uses this without a check. That is reachable only when onFinishInflate attached
	 * the listener, which it does only for a non-null manager.
	 */
	final WifiManager wifiManager;
	private final ContentResolver contentResolver;
	private final boolean enabledFlag=false;

	private ImageView mobileDataButton;
	private ImageView soundButton;
	private ImageView vibrateButton;
	private ImageView locationButton;
	private ImageView brightnessButton;
	ImageView bluetoothButton;
	ImageView wifiButton;
	private BaseStatusBar statusBar;
	
	/**
	 * Built once in the constructor. It is registered only between onAttachedToWindow and
	 * onDetachedFromWindow.
	 */
	private final ToolbarReceiver receiver;
	IntentFilter intentFilter;
	private ImageView rotationButton;
	private ImageView airplaneButton;
	
	/**
	 * Must be called before any tap that collapses the panel: location, settings, airplane from SDK
	 * 17 on, or a failed data toggle.
	 */
	public void setStatusBar(BaseStatusBar statusBar) {
		this.statusBar = statusBar;
	}


	/**
	 * Only gathers services and builds the intent filter for wifi state, Bluetooth state and
	 * airplane mode changes. The buttons are not found until onFinishInflate, so nothing is drawn
	 * here.
	 */
	public ShortcutToolbarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		Log.v("ShortcutToolbarView", "ShortcutToolbarView  context   ======  " + context);
		this.context = context;
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
		contentResolver = context.getContentResolver();
		receiver = new ToolbarReceiver();
		intentFilter = new IntentFilter();
		intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Log.v("ShortcutToolbarView", "onAttachedToWindow   ======  " );
		// Registering here rather than in the constructor ties the receiver's lifetime to the
		// window. It pairs with the unregister in onDetachedFromWindow.
		context.registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Log.v("ShortcutToolbarView", "onDetachedFromWindow   ======  " );
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered. Any such exception is printed and swallowed, so detaching never fails.
		try {
			if (receiver != null) {
				context.unregisterReceiver(receiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		Log.v("ShortcutToolbarView", "onFinishInflate   ======  " );
		// Without a WifiManager the wifi button gets no listener and is shown disabled with the
		// grey icon.
		wifiButton = (ImageView) findViewById(R.id.shortcut_wifi);
		if (wifiManager != null) {
			wifiButton.setOnClickListener(this);
		} else {
			disableWifiButton();
		}

		mobileDataButton = (ImageView) findViewById(R.id.shortcut_date);
		mobileDataButton.setOnClickListener(this);
		
		airplaneButton = (ImageView) findViewById(R.id.shortcut_airplane);
		airplaneButton.setOnClickListener(this);
		soundButton = (ImageView) findViewById(R.id.shortcut_sound);
		soundButton.setOnClickListener(this);
		vibrateButton = (ImageView) findViewById(R.id.shortcut_vibrate);
		vibrateButton.setOnClickListener(this);
		locationButton = (ImageView) findViewById(R.id.shortcut_location);
		locationButton.setOnClickListener(this);
		brightnessButton = (ImageView) findViewById(R.id.shortcut_bright);
		brightnessButton.setOnClickListener(this);
		bluetoothButton = (ImageView) findViewById(R.id.shortcut_bluetooth);
		if (bluetoothAdapter != null) {
			bluetoothButton.setOnClickListener(this);
		} else {
			disableBluetoothButton();
		}
		rotationButton = (ImageView)findViewById(R.id.shortcut_rotation);
		rotationButton.setOnClickListener(this);
		
		// The settings button needs no field because only its click is handled.
		findViewById(R.id.shortcut_settings).setOnClickListener(this);
		
		// Must run after every lookup above, because the image setters dereference the button
		// fields.
		updateImageViewStatus();
	}
	


	/**
	 * Reports no minimum height, so neither a minHeight nor the background's size sets a floor
	 * when this view is measured.
	 */
	@Override
	public int getSuggestedMinimumHeight() {
		return 0;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the view id. The settings button shares this listener with the toggles.
		final int viewId = v.getId();
		
		Log.v("ShortcutToolbarView", "onClick   viewId ===  " + viewId + " --- view = " + v);
		switch (viewId) {

			case R.id.shortcut_wifi:
				// getWifiEnabledState returns 1 only for WIFI_STATE_ENABLED. So a tap while wifi
				// is enabling, disabling or unknown asks for it to be enabled. The icon shows the
				// requested state at once, and later WIFI_STATE_CHANGED broadcasts redraw it from
				// the real state.
				int wifiState = getWifiEnabledState();
				if (wifiState == 1) {
					wifiManager.setWifiEnabled(false);
				} else {
					wifiManager.setWifiEnabled(true);
				}
				setWifiImage(wifiState != 1);
				break;
			case R.id.shortcut_date:
				// The getter reports false when reflection fails, so a failure reads as "data off"
				// and the tap tries to enable it. The icon is flipped before the setter runs; if
				// the setter fails, it opens phone settings and redraws the old state.
				boolean dataEnabled = invokeBooleanGetter("getMobileDataEnabled");
				setDataImage(!dataEnabled);
				if (dataEnabled) {
						invokeBooleanSetter("setMobileDataEnabled", false);
				} else {
						invokeBooleanSetter("setMobileDataEnabled", true);
				}
				break;
			case R.id.shortcut_location:
				Intent settingsintent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				// NEW_TASK is required to start an activity from a context that may not be an
				// Activity. EXCLUDE_FROM_RECENTS keeps the opened screen out of the recents list.
				settingsintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				context.startActivity(settingsintent);
				statusBar.animateCollapse();
				break;
				
			case R.id.shortcut_airplane:
				boolean airPlaneOpen = false;
				// From SDK 17 the setting is not written; the user is sent to the system screen.
				// Below it the System value is written as "0" or "1". The change is then
				// broadcast with a boolean "state" extra, so listeners, this view's receiver among
				// them, update.
				if (SdkInfo.sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					Intent airplanesettingsintent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
					airplanesettingsintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					context.startActivity(airplanesettingsintent);
					statusBar.animateCollapse();
				} else {
					if (isAirplaneModeOnSystem()) {
						Settings.System.putString(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, "0");
					} else {
						Settings.System.putString(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, "1");
						airPlaneOpen = true;
					}
					Log.v("ShortcutToolbarView", "  -----------airPlaneOpen = " + airPlaneOpen);
					setAirplaneImage(airPlaneOpen);
					Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
					intent.putExtra("state", airPlaneOpen);
					context.sendBroadcast(intent);
				}
				break;
			case R.id.shortcut_vibrate:
				applyRingerMode(RingerMode.VIBRATEMODE);
				break;
			case R.id.shortcut_sound:
				applyRingerMode(RingerMode.SOUNDMODE);
				break;
			case R.id.shortcut_bright:
				// Kept only when a brightness setting is missing. NORMAL then steps to FULL below.
				BrightnessLevel brightnessLevel = BrightnessLevel.BRIGHTNESSNORAL;
				try {
					brightnessLevel = getBrightnessLevel();
				} catch (SettingNotFoundException e) {
					e.printStackTrace();
				}
				// Steps ZERO to NORMAL to FULL to AUTO and back to ZERO. Each written value lands
				// in the band getBrightnessLevel reads back: 115 is within 70 to 185 (NORMAL), 255
				// is above 185 (FULL), and 25 is below 70 (ZERO). So the next tap continues the
				// cycle.
				switch (brightnessLevel) {
					case BRIGHTNESSZERO:
						setScreenBrightness(115);
						setBrightnessImage(BrightnessLevel.BRIGHTNESSNORAL);
						break;
					case BRIGHTNESSNORAL:
						setScreenBrightness(255);
						setBrightnessImage(BrightnessLevel.BRIGHTNESSFULL);
						
						
						break;
					case BRIGHTNESSFULL:
						// The window and setting get 150 while still in manual mode, and then
						// automatic mode is switched on.
						setScreenBrightness(150);
						setBrightnessAutoMode(true);
						setBrightnessImage(BrightnessLevel.BRIGHTNESSAUTO);
						break;
					case BRIGHTNESSAUTO:
						// Manual mode is restored first, then 25 is written, which reads back as
						// ZERO.
						setBrightnessAutoMode(false);
						setScreenBrightness(25);
						setBrightnessImage(BrightnessLevel.BRIGHTNESSZERO);

						break;
				}
				break;
			case R.id.shortcut_bluetooth:
				// enable and disable are asynchronous. The icon shows the requested state now, and
				// ACTION_STATE_CHANGED later confirms it with STATE_ON or STATE_OFF.
				if (bluetoothAdapter != null) {
					boolean isEnabled = bluetoothAdapter.isEnabled();
					if (isEnabled) {
						bluetoothAdapter.disable();
					} else {
						bluetoothAdapter.enable();
					}
					setBluetoothImage(!isEnabled);
				}
				break;
				
			case R.id.shortcut_rotation:
				// isAutoRotation is true only for the string "1". A missing setting therefore
				// counts as locked, and the tap writes "1".
				boolean isAutoRotationEnable = isAutoRotation(context);
				if(isAutoRotationEnable){
					Settings.System.putString(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, "0");
				}else{
					Settings.System.putString(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, "1");
				}
				setRotationImage(!isAutoRotationEnable);
				break;
				
			case R.id.shortcut_settings:
				Intent intent = new Intent(Settings.ACTION_SETTINGS);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				context.startActivity(intent);
				statusBar.animateCollapse();
				break;
				
		}
	}


	/**
	 * Redraws wifi, location, brightness, airplane, data, rotation and Bluetooth icons from
	 * current settings. It is called after inflation and by the receiver when airplane mode turns
	 * off.
	 */
	public void updateImageViewStatus() {
		if (wifiManager != null) {
			setWifiImage(getWifiEnabledState() == 1);
		}
	
		if (ShortcutToolbarView.getGpsState(context)) {
				locationButton.setImageResource(R.drawable.ic_location_on);
		} else {
				locationButton.setImageResource(R.drawable.ic_location_off);
		}
		// update brightnesslevel
		BrightnessLevel brightnessLevel = BrightnessLevel.BRIGHTNESSNORAL;
		try {
			brightnessLevel = getBrightnessLevel();
		} catch (SettingNotFoundException e) {
			e.printStackTrace();
		}
		setBrightnessImage(brightnessLevel);
		
		boolean airplaneOn = false;
		// The Global table is read only when the SDK is exactly JELLY_BEAN_MR1; every other level
		// reads the System string. The receiver and updateDataButton use the same split.
		if(SdkInfo.sdkVersion == Build.VERSION_CODES.JELLY_BEAN_MR1){
		airplaneOn = isAirplaneModeOnGlobal();
		}else{
		airplaneOn = isAirplaneModeOnSystem();	
		}
		setAirplaneImage(airplaneOn);
		// updateDataButton repeats the airplane check in order to grey the data button or draw it
		// from the data state.
		updateDataButton();
		setRotationImage(isAutoRotation(context));
	
		if (bluetoothAdapter != null) {
			setBluetoothImage(bluetoothAdapter.isEnabled());
		}
		
	}

	// ///////////////////////////////////////////////////////////////////////////
	// Utils
	// ///////////////////////////////////////////////////////////////////////////

	private int getWifiEnabledState() {
		// Reduces the WifiManager state to 1 for WIFI_STATE_ENABLED only, and 0 for every other
		// state or a null manager.
		if (wifiManager != null && wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Checks the GPS provider alone; other location providers do not affect the result.
	 */
	public static boolean getGpsState(Context context) {
		ContentResolver resolver = context.getContentResolver();
		return Settings.Secure.isLocationProviderEnabled(resolver, LocationManager.GPS_PROVIDER);
	}


	@SuppressWarnings("deprecation")
	private boolean isAirplaneModeOnGlobal() {
		// A missing value defaults to 0, which reads as off.
		return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
	}
	
	@SuppressWarnings("deprecation")
	private boolean isAirplaneModeOnSystem() {
		// True only for the exact string "1". A missing setting returns null and so reads as off.
		return "1".equals(Settings.System.getString(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON));
	}
	
	@SuppressWarnings("deprecation")
	public static boolean isAutoRotation(Context context){
		return "1".equals(Settings.System.getString(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
	}
	
	/**
	 * Calls a public no-argument method of the ConnectivityManager by name and unboxes its
	 * Boolean. Any failure, from a missing method to an exception in the call, is printed and
	 * reported as false.
	 */
	private boolean invokeBooleanGetter(String methodName) {
		Class<?> conmanClass = connectivityManager.getClass();
		try {
			Method method = conmanClass.getMethod(methodName);
			return (Boolean) method.invoke(connectivityManager);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Calls the named public method taking one boolean. On any failure it opens the phone settings
	 * activity, collapses the panel (statusBar must already be set), and redraws the data icon as
	 * !isEnabled, undoing the icon onClick set before the call.
	 */
	private void invokeBooleanSetter(String methodName, final boolean isEnabled) {
		Class<?> conmanClass = connectivityManager.getClass();
		Class[] argClasses = new Class[] { boolean.class };
		try {
			Method method = conmanClass.getMethod(methodName, argClasses);
			method.invoke(connectivityManager, isEnabled);
		} catch (Exception e) {
			e.printStackTrace();
			Intent intent = new Intent();
			intent.setClassName("com.android.phone", "com.android.phone.Settings");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			context.startActivity(intent);
			statusBar.animateCollapse();
			setDataImage(!isEnabled);
		}
	}

	/**
	 * Automatic mode takes precedence. Otherwise the manual value from 0 to 255 maps to ZERO below
	 * 70, NORMAL from 70 to 185 and FULL above 185. Throws SettingNotFoundException if a setting
	 * is absent, in which case both callers keep NORMAL.
	 */
	private BrightnessLevel getBrightnessLevel() throws SettingNotFoundException {
		BrightnessLevel level = BrightnessLevel.BRIGHTNESSZERO;
		boolean auto = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
		if (auto) {
			level = BrightnessLevel.BRIGHTNESSAUTO;
		} else {
			int brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
			if (brightness < 70) {
				level = BrightnessLevel.BRIGHTNESSZERO;
			} else if (brightness > 185) {
				level = BrightnessLevel.BRIGHTNESSFULL;
			} else if (brightness >= 70 && brightness <= 185) {
				level = BrightnessLevel.BRIGHTNESSNORAL;
			}
		}
		return level;

	}

	/**
	 * Does nothing unless the context is the SystemUIApplication. It first sets the status bar
	 * window's own brightness for an immediate effect, scaling by 1/255 so that 255 gives 1.0 and
	 * 115 about 0.45. It then stores the 0 to 255 value in the system setting.
	 */
	private void setScreenBrightness(int brightness) {
		if (context instanceof SystemUIApplication) {
			SystemUIApplication application = (SystemUIApplication) context;
			WindowManager.LayoutParams layoutParams = application.getStatusBarLayoutParams();
			layoutParams.screenBrightness = Float.valueOf(brightness) * 0.003921569F;
			application.updateStatusBarLayout();
			
			
			Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
			Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
			// Notify observers of the changed setting.
			contentResolver.notifyChange(uri, null);
		}
	}

	private void setBrightnessAutoMode(boolean auto) {
		if (auto) {
			Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		} else {
			Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		}
	}

	private void applyRingerMode(RingerMode mode) {
		// Both buttons start from the current ringer mode and the ringer vibrate setting.
		int ringerMode = audioManager.getRingerMode();
		int vibrateSetting = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
		switch (mode) {
		// From NORMAL the ringer goes to VIBRATE if ringer vibration is ON, and to SILENT
		// otherwise. Any other mode returns to NORMAL. Only the sound icon is redrawn.
		case SOUNDMODE:
			if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
				if (vibrateSetting == AudioManager.VIBRATE_SETTING_ON) {
					audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
				} else {
					audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				}
				setSoundImage(false);
			} else {
				
				audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				setSoundImage(true);
			}
			break;
		case VIBRATEMODE:
			// vibrateEnable flips the vibrate setting, being true when it is not currently ON.
			// With the ringer in NORMAL the mode is written back unchanged. In any other mode it
			// follows the new setting; for example, SILENT with vibration off becomes VIBRATE.
			boolean vibrateEnable = !(vibrateSetting == AudioManager.VIBRATE_SETTING_ON);
			if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
				audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			} else if (vibrateEnable) {
				audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			} else {
				audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			}
			// The same on or off value is applied to both ringer and notification vibration.
			audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
					vibrateEnable ? AudioManager.VIBRATE_SETTING_ON : AudioManager.VIBRATE_SETTING_OFF);
			audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
					vibrateEnable ? AudioManager.VIBRATE_SETTING_ON : AudioManager.VIBRATE_SETTING_OFF);
			if (vibrateEnable) {
				vibrateButton.setImageResource(R.drawable.ic_vibration_on);
			} else {
				vibrateButton.setImageResource(R.drawable.ic_vibration_off);
			}
		}
	}
	
	/**
	 * An inner class so it can redraw the outer view's buttons. Registered without a handler, it
	 * runs on the main thread.
	 */
	private class ToolbarReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.v("ShortcutToolbarView",
					"ToolbarReceiver   action ======= " + action);
			if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
				setWifiImage(getWifiEnabledState() == 1);
			} else if (action.equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
				boolean airplaneOn = false;
				if(SdkInfo.sdkVersion == Build.VERSION_CODES.JELLY_BEAN_MR1){
					airplaneOn = isAirplaneModeOnGlobal();
				}else{
					airplaneOn = isAirplaneModeOnSystem();	
				}
				setAirplaneImage(airplaneOn);
				// In airplane mode wifi and Bluetooth are disabled and greyed; leaving it
				// re-enables them and draws their current state.
				if (airplaneOn) {
					// While airplane mode is on, wifi and Bluetooth stay greyed and disabled until
					// an airplane-off broadcast re-enables them.
					disableWifiButton();
					disableBluetoothButton();
				}else{
					wifiButton.setEnabled(true);
					updateDataButton();
					bluetoothButton.setEnabled(true);
					updateImageViewStatus();
				}
				// Runs after either branch, greying the data button while airplane mode is on and
				// drawing its data state otherwise.
				updateDataButton();
			} else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
				// Only the settled STATE_ON and STATE_OFF values redraw. Turning-on, turning-off
				// and the -1 default leave the icon as it is.
				int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
				switch (state) {
				case BluetoothAdapter.STATE_ON:
					setBluetoothImage(true);
					break;
				case BluetoothAdapter.STATE_OFF:
					setBluetoothImage(false);
					break;
				}
			}

		}

	}
	
	final void setWifiImage(boolean open){
		if (open) {
			wifiButton.setImageResource(R.drawable.ic_notice_wifi_on);
		} else {
			wifiButton.setImageResource(R.drawable.ic_notice_wifi_off);
		}
	}
	
	/**
	 * A disabled view delivers no clicks. Only the airplane-off branch of the receiver turns this
	 * button back on.
	 */
	final void disableWifiButton(){
		wifiButton.setEnabled(false);
		wifiButton.setImageResource(R.drawable.ic_notice_wifi_grey);
	}
	
	private void setDataImage(boolean open){
		if (open) {
			mobileDataButton.setImageResource(R.drawable.ic_gprs_on);
		} else {
			mobileDataButton.setImageResource(R.drawable.ic_gprs_off);
		}
	}
	private void setAirplaneImage(boolean open){
		if (open) {
			airplaneButton.setImageResource(R.drawable.ic_flight_on);
		} else {
			airplaneButton.setImageResource(R.drawable.ic_flight_off);
		}
	}
	
	private void setSoundImage(boolean open){
		if (open) {
			soundButton.setImageResource(R.drawable.ic_sound_on);
		} else {
			soundButton.setImageResource(R.drawable.ic_sound_off);
		}
	}
	
	private void setRotationImage(boolean open){
		if (open) {
			rotationButton.setImageResource(R.drawable.ic_auto_rotate_enabled);
		} else {
			rotationButton.setImageResource(R.drawable.ic_auto_rotate_locked);
		}
	}

	
	final void setBluetoothImage(boolean open){
		if (open) {
			bluetoothButton.setImageResource(R.drawable.ic_bluetooth_on);
		} else {
			bluetoothButton.setImageResource(R.drawable.ic_bluetooth_off);
		}
	}
	
	/**
	 * Like the wifi button, this is re-enabled only when the receiver sees airplane mode turn off.
	 */
	final void disableBluetoothButton(){
		bluetoothButton.setEnabled(false);
		bluetoothButton.setImageResource(R.drawable.ic_bluetooth_grey);
	}

	private void setBrightnessImage(BrightnessLevel brightnessLevel){
		switch (brightnessLevel) {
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
	 * In airplane mode the data button is disabled and greyed. Otherwise its icon follows the
	 * reflective getter, so a failed lookup draws data as off.
	 */
	final void updateDataButton(){
		boolean airplaneOn = false;
		if(SdkInfo.sdkVersion == Build.VERSION_CODES.JELLY_BEAN_MR1){
			airplaneOn = isAirplaneModeOnGlobal();
		}else{
			airplaneOn = isAirplaneModeOnSystem();	
		}
		mobileDataButton.setEnabled(!airplaneOn);
		if (airplaneOn) {
			mobileDataButton.setImageResource(R.drawable.ic_gprs_grey);
		} else {
			boolean dataEnabled = invokeBooleanGetter("getMobileDataEnabled");
			setDataImage(dataEnabled);
		
		}
		
	}
}
