/*
 * Activity that shows the update prompt and then runs the license check in onCreate, logging each
 * lifecycle step.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.os.Bundle;
import android.util.Log;

import cn.belrotor.ioslikeui.multilangsupport.MultiLanguageBaseActivity;

import mobi.ralvoto.license.LicenseManager;
import org.ralvoto.update.UpdatePrompt;

public class LicenceDialog extends MultiLanguageBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("LicenceDialog", "onCreate ====================== ");
        UpdatePrompt.showUpdateDialog(this);
        LicenseManager.getInstance(LicenceDialog.this).checkLicense();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v("LicenceDialog", "onPause ====================== ");
    }

    @Override
    public void finish() {
        Log.v("LicenceDialog", "finish ====================== ");
        super.finish();
    }


    @Override
    protected void onDestroy() {
        Log.v("LicenceDialog", "onDestroy ====================== ");
        super.onDestroy();
        // Called after super.onDestroy, this ends the whole app process, so destroying this
        // activity also stops every other component running in it.
        System.exit(0);
    }
}
