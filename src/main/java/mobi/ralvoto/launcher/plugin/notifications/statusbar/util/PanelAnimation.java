/*
 * Offsets are fractions of the view's own height: showing starts one height above its place, for
 * example -200 px for a 200 px view, and ends at its place.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.util;

import android.view.animation.TranslateAnimation;

/**
 * Slides a view down into place from above its top (show), or back up out of sight (hide).
 */
public class PanelAnimation extends TranslateAnimation {
    public PanelAnimation(boolean show) {
        super(RELATIVE_TO_SELF, 0f, RELATIVE_TO_SELF, 0f,
                RELATIVE_TO_SELF, show ? -1f : 0f, RELATIVE_TO_SELF, show ? 0f : -1f);
    }
}
