/*
 * These Robolectric tests cover NetworkController through a recording callback. Setup readies the
 * shadowed SIM, builds a controller on the application context and registers Indicators, whose
 * fields keep the last values they were given. Tests change telephony through the shadow or
 * through the PhoneStateListener it holds, and change airplane mode and SIM state by writing and
 * broadcasting, then read the recorded fields. Assertions right after shadow setters run without
 * idling, while broadcasts are followed by idleMainLooper.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import mobi.ralvoto.launcher.plugin.notifications.R;

@RunWith(RobolectricTestRunner.class)
public class NetworkControllerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private TelephonyManager phone;
    private NetworkController controller;
    /**
     * The same instance is registered with the controller and read by the assertions.
     */
    private final Indicators shown = new Indicators();

    /** What a signal view was last told. */
    static final class Indicators implements SignalCallback {
        boolean mobileVisible;
        int signalIcon;
        int typeIcon;
        String label;
        boolean airplaneMode;

        /**
         * Wifi values are not recorded; these tests only check the mobile indicators and airplane
         * mode.
         */
        @Override
        public void setWifiIndicators(boolean visible, int icon, int panelIcon, String description) {
        }

        @Override
        public void setMobileDataIndicators(boolean visible, int icon, int panelIcon, int typeIcon,
                String typeDescription, String label) {
            mobileVisible = visible;
            signalIcon = icon;
            this.typeIcon = typeIcon;
            this.label = label;
        }

        @Override
        public void setIsAirplaneMode(boolean airplaneMode) {
            this.airplaneMode = airplaneMode;
        }
    }

    @Before
    public void setUp() {
        phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        controller = new NetworkController(context);
        // The airplane test asserts mobileVisible with no change made first, so adding the
        // callback must deliver the current state.
        controller.addSignalCallback(shown);
    }

    private void setAirplaneMode(int on) {
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, on);
        context.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signalNeedsServiceAndTheTypeShowsOnlyWhileDataIsConnected() {
        // Level 4 with no service yet still gives the level-0 icon and the no_service label. Once
        // the state is in service the level-4 icon shows.
        shadowOf(phone).setSignalStrength(new SignalStrength() {
            @Override
            public int getLevel() {
                return 4;
            }
        });
        assertEquals(R.drawable.stat_sys_signal_wt_0, shown.signalIcon);
        assertEquals(context.getString(R.string.no_service), shown.label);
        ServiceState service = new ServiceState();
        service.setState(ServiceState.STATE_IN_SERVICE);
        shadowOf(phone).setServiceState(service);
        assertEquals(R.drawable.stat_sys_signal_wt_4, shown.signalIcon);

        // Calls the controller's registered listener directly to simulate data connection changes.
        PhoneStateListener listener = shadowOf(phone).getListener();
        // Each network type, while connected, must show the type icon at index 0 of the named
        // StatusBarIcons array. A disconnect clears the type icon to 0.
        int[][] types = {{TelephonyManager.NETWORK_TYPE_LTE, StatusBarIcons.emptyIcons[0]},
                {TelephonyManager.NETWORK_TYPE_HSPAP, StatusBarIcons.roamingIcons[0]},
                {TelephonyManager.NETWORK_TYPE_EDGE, StatusBarIcons.mobileDataIcons[0]},
                {TelephonyManager.NETWORK_TYPE_1xRTT, StatusBarIcons.simIcons[0]}};
        for (int[] type : types) {
            listener.onDataConnectionStateChanged(TelephonyManager.DATA_CONNECTED, type[0]);
            assertEquals(type[1], shown.typeIcon);
        }
        listener.onDataConnectionStateChanged(TelephonyManager.DATA_DISCONNECTED, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(0, shown.typeIcon);
    }

    @Test
    public void airplaneModeAndAMissingSimHideTheMobileSignal() {
        assertTrue(shown.mobileVisible);
        // Airplane mode on must report airplane mode and hide the mobile signal; turning it off
        // must show the signal again.
        setAirplaneMode(1);
        assertTrue(shown.airplaneMode);
        assertFalse(shown.mobileVisible);
        setAirplaneMode(0);
        assertTrue(shown.mobileVisible);

        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // The SIM change is broadcast by its raw action string. An absent SIM hides the signal and
        // sets the no_sim_card label.
        context.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED"));
        ShadowLooper.idleMainLooper();
        assertFalse(shown.mobileVisible);
        assertEquals(context.getString(R.string.no_sim_card), shown.label);
    }

    @Test
    public void screenOffStopsFollowingUntilScreenOn() {
        // After onScreenOff an airplane change is not reported. onScreenOn must then deliver the
        // state that was missed.
        controller.onScreenOff();
        setAirplaneMode(1);
        assertFalse(shown.airplaneMode);
        controller.onScreenOn();
        assertTrue(shown.airplaneMode);
    }
}
