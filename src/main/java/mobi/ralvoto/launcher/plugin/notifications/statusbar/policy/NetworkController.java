/*
 * Keeps one snapshot of radio and wifi state and turns it into icon and label calls on every
 * registered callback. onScreenOn registers this object as both a broadcast receiver and a
 * telephony listener, and onScreenOff drops both. Each broadcast reruns onReceive, which reads
 * airplane mode and wifi straight from the system and recomputes the signal level and data icon
 * from the telephony fields held here. refreshViews then pushes the result. Callbacks added later
 * are told the current state as they are added.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.policy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

import mobi.ralvoto.launcher.plugin.notifications.statusbar.util.NetworkOperatorHelper;

/**
 * Follows telephony, wifi, connectivity, airplane mode and SIM state and pushes the icons and the
 * carrier label to its SignalCallbacks. It listens from construction until onScreenOff, and again
 * after onScreenOn.
 */
public class NetworkController extends BroadcastReceiver {
    private final Context context;
    private final TelephonyManager phone;
    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;
    private final PhoneStateListener signalListener = new NetworkSignalListener(this);
    /**
     * Raw list of SignalCallback, walked by index in refreshViews. Duplicates are kept, so a
     * callback added twice hears every update twice, and one remove drops only one copy.
     */
    private final ArrayList callbacks = new ArrayList();
    /**
     * Guards both registrations. unregisterReceiver throws IllegalArgumentException for a receiver
     * that is not registered, so onScreenOff may only undo what onScreenOn did.
     */
    private boolean listening;

    /**
     * This class does not assign these package-visible fields past their defaults; hasService,
     * updateSignalStrength and updateDataIcon read them. While serviceState is null, hasService is
     * false and the signal level stays 0.
     */
    SignalStrength signalStrength;
    ServiceState serviceState;
    int dataState = TelephonyManager.DATA_DISCONNECTED;
    int dataNetworkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
    private int signalLevel;
    private int netTypeIcon;
    private int dataTypeIcon;
    private boolean airplaneMode;
    private boolean wifiConnected;
    /**
     * Index into the WifiIcons arrays: 0 when wifi is not connected, and below wifiIconCount
     * otherwise.
     */
    private int wifiLevel;

    public NetworkController(Context context) {
        this.context = context;
        phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Runs last, so the service fields are set before anything is registered; it also fills
        // the state once through onReceive.
        onScreenOn();
    }

    public final void addSignalCluster(SignalCallback cluster) {
        addSignalCallback(cluster);
    }

    /**
     * The callback gets the current state at once.
     */
    public final void addSignalCallback(SignalCallback callback) {
        callbacks.add(callback);
        // refreshViews pushes to every callback, so the ones already added hear the same state
        // again.
        refreshViews();
    }

    public final void removeSignalCallback(SignalCallback callback) {
        callbacks.remove(callback);
    }

    public final boolean hasService() {
        return serviceState != null && serviceState.getState() == ServiceState.STATE_IN_SERVICE;
    }

    public final void onScreenOn() {
        // A repeated call while already listening skips registration but still refreshes below.
        if (!listening) {
            listening = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
            filter.addAction("android.intent.action.SIM_STATE_CHANGED");
            // PreferenceChangeListener's broadcast: the operator name was saved.
            filter.addAction("operates_setting");
            // Registers this same object, so each action above runs onReceive on the context's
            // main thread.
            context.registerReceiver(this, filter);
            phone.listen(signalListener, PhoneStateListener.LISTEN_SERVICE_STATE
                    | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CALL_STATE
                    | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE | PhoneStateListener.LISTEN_DATA_ACTIVITY);
        }
        // A null intent is fine because onReceive never reads it; this loads the current state
        // without waiting for a broadcast.
        onReceive(context, null);
    }

    public final void onScreenOff() {
        if (listening) {
            listening = false;
            context.unregisterReceiver(this);
            phone.listen(signalListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Any of the watched broadcasts rereads wifi, airplane mode and the SIM-dependent icons.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Airplane mode is read from the global setting every time rather than taken from the
        // intent, which may be null.
        airplaneMode = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Connected means wifi is enabled and the wifi network is connected. A missing WifiManager
        // or wifi NetworkInfo counts as not connected.
        wifiConnected = wifiManager != null && wifiManager.isWifiEnabled() && wifi != null && wifi.isConnected();
        // Splits the RSSI into wifiIconCount buckets from 0 to wifiIconCount - 1. For example,
        // with a count of 5 a strong signal gives 4.
        wifiLevel = wifiConnected ? WifiManager.calculateSignalLevel(wifiManager.getConnectionInfo().getRssi(),
                WifiIcons.wifiIconCount) : 0;
        // Order matters: the level and the data icon must be current before refreshViews sends
        // them.
        updateSignalStrength();
        updateDataIcon();
        refreshViews();
    }

    final boolean shouldUpdateOnCallState() {
        // A CDMA phone shows another signal during a call.
        return phone.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA;
    }

    final void updateSignalStrength() {
        // Clamps the platform level to the last index of signalIcons; for example, with four
        // icons, level 4 becomes 3. Without service or a signal reading the level is 0.
        signalLevel = hasService() && signalStrength != null
                ? Math.min(signalStrength.getLevel(), StatusBarIcons.signalIcons.length - 1) : 0;
    }

    final void updateDataNetType() {
        switch (dataNetworkType) {
        case TelephonyManager.NETWORK_TYPE_GPRS:
            netTypeIcon = StatusBarIcons.airplaneIcons[0];
            break;
        case TelephonyManager.NETWORK_TYPE_EDGE:
            netTypeIcon = StatusBarIcons.mobileDataIcons[0];
            break;
        case TelephonyManager.NETWORK_TYPE_UMTS:
            netTypeIcon = StatusBarIcons.noSimIcons[0];
            break;
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
        case TelephonyManager.NETWORK_TYPE_EHRPD:
            netTypeIcon = StatusBarIcons.bluetoothIcons[0];
            break;
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        case TelephonyManager.NETWORK_TYPE_HSPA:
            netTypeIcon = StatusBarIcons.mobileSignalIcons[0];
            break;
        case TelephonyManager.NETWORK_TYPE_HSPAP:
            netTypeIcon = StatusBarIcons.roamingIcons[0];
            break;
        case TelephonyManager.NETWORK_TYPE_LTE:
            netTypeIcon = StatusBarIcons.emptyIcons[0];
            break;
        case TelephonyManager.NETWORK_TYPE_CDMA:
        case TelephonyManager.NETWORK_TYPE_1xRTT:
            netTypeIcon = StatusBarIcons.simIcons[0];
            break;
        default:
            netTypeIcon = 0;
        }
    }

    /**
     * The network type shows only while mobile data is connected.
     */
    final void updateDataIcon() {
        // Takes netTypeIcon as updateDataNetType last left it. Airplane mode, or any data state
        // other than connected, gives 0.
        dataTypeIcon = dataState == TelephonyManager.DATA_CONNECTED && !airplaneMode ? netTypeIcon : 0;
    }

    /**
     * Sends the status-bar icon and the panel icon of each level, so every view picks its own.
     */
    final void refreshViews() {
        // The mobile indicators hide in airplane mode or with no SIM. Any other SIM state, locked
        // or unknown included, shows them.
        boolean mobileVisible = !airplaneMode && phone.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
        // With service the label is the service name, otherwise the operator label. It is turned
        // into a String once and shared by all callbacks.
        String label = (hasService() ? NetworkOperatorHelper.getServiceName(context, null)
                : NetworkOperatorHelper.getOperatorLabel(context)).toString();
        // Every callback gets its wifi, mobile and airplane calls in this order, all from the same
        // snapshot.
        for (int i = 0; i < callbacks.size(); i++) {
            SignalCallback callback = (SignalCallback) callbacks.get(i);
            callback.setWifiIndicators(wifiConnected, WifiIcons.wifiStatusIcons[wifiLevel],
                    WifiIcons.wifiNotificationIcons[wifiLevel], null);
            callback.setMobileDataIndicators(mobileVisible, StatusBarIcons.signalIcons[signalLevel],
                    StatusBarIcons.dataActivityIcons[signalLevel], dataTypeIcon, null, label);
            callback.setIsAirplaneMode(airplaneMode);
        }
    }
}
