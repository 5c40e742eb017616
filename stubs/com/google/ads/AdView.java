// Stand-in for the old AdMob SDK's banner view: it serves no ad, so it stays an empty view and
// never tells its listener that an ad arrived.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
    public AdView(Activity activity, g size, String adUnitId) {
        super(activity);
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
