/*
 * Tells the helper's callback, through onChildDismissed, that the whole row is dismissed once the
 * property-animator slide started by SwipeDismissHelper.dismissRow ends.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class DismissAnimatorListener extends AnimatorListenerAdapter {
    final SwipeDismissHelper swipeHelper;
    final View view;

    DismissAnimatorListener(SwipeDismissHelper helper, View view) {
        this.swipeHelper = helper;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.swipeHelper.callback.onChildDismissed(this.view);
    }
}
