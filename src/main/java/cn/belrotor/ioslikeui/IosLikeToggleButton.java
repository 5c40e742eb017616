/*
 * Extends the platform toggle with a listener that hears only real state changes.
 */
package cn.belrotor.ioslikeui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * An on/off switch that tells its listener when its state changes.
 */
public class IosLikeToggleButton extends ToggleButton {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(IosLikeToggleButton buttonView, boolean isChecked);
    }

    private OnCheckedChangeListener listener;

    public IosLikeToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Compared before super changes the state. Example: setChecked(true) on a button that is
        // already on changes nothing and calls no listener, so rows can set their saved state
        // without echoing a save.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }
}
