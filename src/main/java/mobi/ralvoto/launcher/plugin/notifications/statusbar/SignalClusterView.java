/*
 * Receives signal state from NetworkController through the SignalCallback methods and applies it
 * to child views found by id in the inflated layout. The panelIcons flag chooses between the
 * normal and the panel drawables for wifi and mobile signal. setNetworkController links the
 * controller so that updateResources can ask it to report again.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.policy.NetworkController;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.policy.SignalCallback;

/**
 * The bar's signal group: mobile signal, carrier label, data type and wifi, as NetworkController
 * reports them. The type icon gives way to wifi.
 */
public class SignalClusterView extends LinearLayout implements SignalCallback {
    /**
     * Set by the panel's cluster, which shows the panel variant of each icon.
     */
    protected boolean panelIcons;
    /**
     * Null until setNetworkController runs; until then updateResources does nothing.
     */
    private NetworkController networkController;

    public SignalClusterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setNetworkController(NetworkController networkController) {
        this.networkController = networkController;
    }

    @Override
    public final void setWifiIndicators(boolean visible, int icon, int panelIcon, String description) {
        ImageView wifi = (ImageView) findViewById(R.id.wifi_signal);
        // panelIcon and icon are resource ids; the subclass flag alone decides which one is drawn.
        wifi.setImageResource(panelIcons ? panelIcon : icon);
        wifi.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setMobileDataIndicators(boolean visible, int icon, int panelIcon, int typeIcon,
            String typeDescription, String label) {
        ImageView signal = (ImageView) findViewById(R.id.mobile_signal);
        signal.setImageResource(panelIcons ? panelIcon : icon);
        signal.setVisibility(visible ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.operator_name)).setText(label);
        ImageView type = (ImageView) findViewById(R.id.mobile_type);
        type.setImageResource(typeIcon);
        // Shows the type icon only when mobile is visible, a type id is given (0 means none) and
        // wifi is not shown at this moment. For example, visible mobile with a type set while wifi
        // is VISIBLE leaves the type GONE. Wifi's visibility is read at call time, so the result
        // stands until the next mobile update.
        type.setVisibility(visible && typeIcon != 0
                && findViewById(R.id.wifi_signal).getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setIsAirplaneMode(boolean airplaneMode) {
        // As on the remote bar, airplane mode hides the carrier label.
        findViewById(R.id.operator_name).setVisibility(airplaneMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Rereads the state, so the carrier label follows a new locale.
     */
    public final void updateResources() {
        // Without a linked controller nothing is reread.
        if (networkController != null) {
            networkController.onReceive(getContext(), null);
        }
    }
}
