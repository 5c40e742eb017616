/*
 * Mirrors network signal state into the shared RemoteViews that RemoteStatusBar owns. The network
 * controller calls the SignalCallback methods, each stores its arguments and then applyWifi or
 * applyMobile rewrites the matching views. Both apply methods compare the new values against the
 * last ones seen and set statsDirty on a change. applyMobile then ends in updateResources, which
 * refreshes the operator label and asks RemoteStatusBarUpdater to broadcast, but only when
 * statsDirty is set and initializing is not. Airplane-mode changes broadcast on their own path,
 * gated by initializing and airplaneModeNotified.
 */
package mobi.ralvoto.launcher.plugin.notifications.remote;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.SdkInfo;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.policy.NetworkController;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.policy.SignalCallback;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.util.NetworkOperatorHelper;

public final class RemoteSignalClusterView implements SignalCallback {
    private Context context;
    private RemoteViews remoteViews;
    private NetworkController networkController;
    private boolean wifiVisible = false;
    private int wifiStrength = 0;

    private boolean mobileVisible = false;
    private int mobileStrengthIcon;
    private int mobileTypeIcon;
    private String mobileTypeDesc;
    private String mobileNetworkName;

    /**
     * Last airplane state reported by the controller; applyMobile reads it only for the spacer,
     * and reads the live setting for everything else.
     */
    private boolean airplaneMode = false;
    // Suppresses update broadcasts while registering with the network controller
    boolean initializing;
    /**
     * Airplane state that last caused a broadcast, so a repeated call with the same value sends
     * nothing.
     */
    private boolean airplaneModeNotified = false;

    /**
     * Set by applyWifi or applyMobile on any change and cleared only after updateResources
     * broadcasts, so several changes fold into one broadcast.
     */
    private boolean statsDirty = false;

    /**
     * The -1 start value never equals a reported strength, so the first report always counts as a
     * change.
     */
    private int lastWifiStrength = -1;
    private boolean lastWifiVisible = false;
    private int lastMobileStrength = -1;
    private boolean lastMobileVisible = false;

    public RemoteSignalClusterView(Context context, RemoteViews remoteViews) {
        this.context = context;
        this.remoteViews = remoteViews;
        // With the defaults, wifi_combo is hidden, and because strength 0 differs from the stored
        // -1, statsDirty starts out true.
        applyWifi();
    }
    /**
     * Until this is set, updateResources falls back to the plain operator label and hides the
     * mobile frame.
     */
    public final void setNetworkController(NetworkController nc) {
        this.networkController = nc;
    }
    @Override
    public final void setWifiIndicators(boolean enabled, int wifiIcon,
            int wifiActivity, String wifiDescription) {
    	Log.e("RemoteSignalClusterView", " setWifiIndicators "  );
        // wifiIcon is used directly as a drawable resource id; wifiActivity and wifiDescription
        // never reach the views. No updateResources call follows, so a wifi-only change stays
        // pending in statsDirty until the next mobile update or updateStatusBar.
        this.wifiVisible = enabled;
        this.wifiStrength = wifiIcon;
        applyWifi();
    }
    @Override
    public final void setMobileDataIndicators(boolean visible, int strengthIcon,
            int activityIcon, int typeIcon, String contentDescription,
            String description) {
    	Log.e("RemoteSignalClusterView", " setMobileDataIndicators " );
        // Only visible, strengthIcon and typeIcon reach the views in applyMobile.
        this.mobileVisible        = visible;
        this.mobileStrengthIcon   = strengthIcon;
        this.mobileTypeIcon       = typeIcon;
        this.mobileTypeDesc       = contentDescription;
        this.mobileNetworkName    = description;
        Log.e("RemoteSignalClusterView", "mMobileVisible  "+this.mobileVisible +"   strengthIcon  "+strengthIcon  );
        applyMobile();
    }

    @Override
    public final void setIsAirplaneMode(boolean is) {
    	airplaneMode = is;
        // Turning airplane mode on forces the mobile frame visible; turning it off leaves the
        // frame as it is until updateResources sets it again.
        if(is){
        	remoteViews.setViewVisibility(R.id.mobile_combo_frame, View.VISIBLE);
        }
        // The broadcast fires only when the state differs from the last notified one, and never
        // during registration.
        if(!initializing && airplaneModeNotified != is){
        	RemoteStatusBarUpdater.getInstance(context).sendUpdate(false,"airplanemode changed!");
        	airplaneModeNotified = is;
        }
    }

    private void applyWifi() {
        Log.d("RemoteSignalClusterView", " applyWifi()... "  );
        // Example: the constructor compares the stored -1 with strength 0, sees a difference,
        // marks statsDirty and stores 0, so a later report of 0 changes nothing.
        if (lastWifiVisible != wifiVisible || lastWifiStrength != wifiStrength) {
        	statsDirty = true;
        	lastWifiVisible = wifiVisible;
        	lastWifiStrength = wifiStrength;
        }
        if (wifiVisible) {
            remoteViews.setViewVisibility(R.id.wifi_combo, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.wifi_signal, wifiStrength);
            // The mobile type layout is hidden whenever wifi is shown; applyMobile applies the
            // same rule again.
            remoteViews.setViewVisibility(R.id.mobile_type_layout, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.wifi_combo, View.GONE);
        }
    }

    final void updateResources(String reason) {
    	Log.d("dev", "updateResources()...  ================ ");
        // With service, getServiceName returns the label and writes the frame visibility into the
        // one-element array, which is then used for mobile_combo_frame.
        if (this.networkController != null && this.networkController.hasService()) {
        	int[] visibility = new int[1];
        	CharSequence label = NetworkOperatorHelper.getServiceName(context, visibility);
        	remoteViews.setTextViewText(R.id.operator_name, label);
            remoteViews.setViewVisibility(R.id.mobile_combo_frame, visibility[0]);
        } else {
            CharSequence label = NetworkOperatorHelper.getOperatorLabel(context);
            remoteViews.setTextViewText(R.id.operator_name, label);
            remoteViews.setViewVisibility(R.id.mobile_combo_frame, View.GONE);
        }

        // Nothing is sent while initializing, and the dirty flag survives until a later call is
        // allowed to send.
        if(!initializing && statsDirty){
        	RemoteStatusBarUpdater.getInstance(context).sendUpdate(false,reason);
        	statsDirty = false;
        }
    }
    private void applyMobile() {
        Log.e("RemoteSignalClusterView", " applyMobile()... "  );
        Log.e("RemoteSignalClusterView",
                "applyMobile  phoneIdd  mMobileVisible " + mobileVisible + " mIsAirplaneMode " + airplaneMode
                + " mWifiVisible " + wifiVisible );
        // This is the same change detection as in applyWifi, here tracking strength and visibility
        // of the mobile signal.
        if (lastMobileStrength != mobileStrengthIcon || lastMobileVisible != mobileVisible) {
            statsDirty = true;
            lastMobileVisible = mobileVisible;
            lastMobileStrength = mobileStrengthIcon;
        }
        if (mobileVisible) {
            remoteViews.setViewVisibility(R.id.operator_name, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.operator_name_layout, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.mobile_combo, View.VISIBLE); // may
                                                                            // have
                                                                            // been
                                                                            // disabled
            remoteViews.setViewVisibility(R.id.mobile_type_layout, wifiVisible ? View.GONE
                    : View.VISIBLE);
            remoteViews.setImageViewResource(R.id.mobile_signal, mobileStrengthIcon);
            remoteViews.setImageViewResource(R.id.mobile_type, mobileTypeIcon);

            // Reads the live airplane setting instead of airplaneMode: Settings.Global only when
            // SdkInfo.sdkVersion is exactly JELLY_BEAN_MR1, Settings.System otherwise. A missing
            // value defaults to 0, meaning off.
            boolean airplaneModeOn = SdkInfo.sdkVersion == Build.VERSION_CODES.JELLY_BEAN_MR1 ? Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0
                    : Settings.System.getInt(context.getContentResolver(),Settings.System.AIRPLANE_MODE_ON, 0) == 1;
            Log.e("RemoteSignalClusterView", "  mAirplaneMode .........  " + airplaneModeOn + " mIsAirplaneMode " + airplaneMode );
            // In airplane mode the operator name and type layout go away while mobile_combo keeps
            // the visibility set above.
            if (airplaneModeOn) {
		    	remoteViews.setViewVisibility(R.id.operator_name, View.GONE);
		        remoteViews.setViewVisibility(R.id.operator_name_layout, View.GONE);
		        remoteViews.setViewVisibility(R.id.mobile_type_layout, View.GONE);
            } else {
            	remoteViews.setViewVisibility(R.id.mobile_combo, View.VISIBLE);
            }
        } else {
        	remoteViews.setViewVisibility(R.id.mobile_combo, View.GONE);
        	remoteViews.setViewVisibility(R.id.operator_name, View.GONE);
        	remoteViews.setViewVisibility(R.id.operator_name_layout, View.GONE);

        	remoteViews.setViewVisibility(R.id.mobile_type_layout, View.GONE);
        }

        // The spacer takes up space (INVISIBLE, not GONE) only when mobile, wifi and airplane mode
        // are all on.
        if (mobileVisible && wifiVisible && airplaneMode) {
        	remoteViews.setViewVisibility(R.id.spacer, View.INVISIBLE);
        } else {
        	remoteViews.setViewVisibility(R.id.spacer, View.GONE);
        }
        // This applies outside the mobileVisible branch, so mobile_type follows wifi visibility
        // even when the mobile combo is hidden.
        remoteViews.setViewVisibility(R.id.mobile_type, wifiVisible ? View.GONE : View.VISIBLE);
        // Every mobile update ends here, which refreshes the operator label and flushes statsDirty
        // from both wifi and mobile changes.
        updateResources("single changed");
    }

}
