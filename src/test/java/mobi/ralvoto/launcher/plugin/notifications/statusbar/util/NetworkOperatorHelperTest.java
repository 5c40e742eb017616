package mobi.ralvoto.launcher.plugin.notifications.statusbar.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobi.ralvoto.launcher.plugin.notifications.R;

@RunWith(RobolectricTestRunner.class)
public class NetworkOperatorHelperTest {

    @Test
    public void carrierLabelComesFromSimOperatorCodeUnlessTheUserNamedOne() {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setSimOperator("46002");
        int[] visibility = {-1};
        assertEquals(context.getString(R.string.operator_ch_mobile),
                NetworkOperatorHelper.getServiceName(context, visibility).toString());
        assertEquals(0, visibility[0]);

        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("operates_setting", "My Net").commit();
        assertEquals("My Net", NetworkOperatorHelper.getServiceName(context, visibility).toString());
        assertEquals("My Net", NetworkOperatorHelper.getOperatorLabel(context).toString());
    }

    @Test
    public void absentSimShowsNoSimText() {
        Context context = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        shadowOf(tm).setSimOperator("");
        int[] visibility = {-1};
        assertEquals(context.getString(R.string.no_sim_card),
                NetworkOperatorHelper.getServiceName(context, visibility).toString());
        assertEquals(8, visibility[0]);
    }
}
