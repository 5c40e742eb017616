/*
 * Builds a settings screen from one fixed layout. onCreate sets the content and wires the return
 * button to finish. Only after that does it call the subclass's initViews, so addView and
 * enableReturnButton find their views when subclasses use them. Title changes are copied into the
 * navigation bar's title view.
 */
package cn.belrotor.ioslikeui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belrotor.ioslikeui.multilangsupport.MultiLanguageBaseActivity;

/**
 * A settings screen: a navigation bar (return button and title) over a scrolling column that
 * subclasses fill in initViews() through addView.
 */
public abstract class AbsSettingsActivity extends MultiLanguageBaseActivity {

    /**
     * Called once, at the end of onCreate, after the layout exists; subclasses add their rows here
     * through addView.
     */
    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation bar stands in for the window title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must come after requestWindowFeature, because Android refuses window features once
        // content has been set.
        setContentView(R$layout.ios_abs_setting_activity);
        findViewById(R$id.buttonLeft).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        initViews();
    }

    public void enableReturnButton(boolean enable) {
        findViewById(R$id.buttonLeft).setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void addView(View view) {
        ((LinearLayout) findViewById(R$id.ioslikeui_settings_main)).addView(view);
    }

    /**
     * Activity.setTitle(int) and setTitle(CharSequence) both end here, and so does the label from
     * the manifest after onCreate.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        TextView titleView = (TextView) findViewById(R$id.title);
        // Skips the title view when it is not in the view tree yet; the superclass still receives
        // the title.
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
