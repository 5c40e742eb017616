/*
 * Turns drags along one axis (horizontal as constructed) on notification rows into
 * swipe-to-dismiss, asking a SwipeDismissCallback for the touched child, its content view and
 * whether it may be dismissed. The owner passes each event to onInterceptTouch first; on a down it
 * records the child, the view that will slide and the start coordinate. Once a move passes the
 * touch slop it sets swiping and returns true, so later events go to handleTouch. handleTouch
 * moves the row with the finger and on release either calls dismissRow or snaps the row back;
 * before Honeycomb it scrolls the row content and uses view animations instead. The listener
 * classes report per-frame fading and the end of a dismiss back through computeAlpha,
 * invalidateView and the callback.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.RectF;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import mobi.ralvoto.launcher.plugin.notifications.statusbar.phone.NotificationRowTitle;

public final class SwipeDismissHelper {
    /**
     * A single linear interpolator shared by all instances, so the dismiss slide keeps a constant
     * speed.
     */
    private static LinearInterpolator interpolator = new LinearInterpolator();
    /**
     * Static and public, so every helper shares it; at 0, fading begins as soon as the row leaves
     * translation 0.
     */
    public static float dimFactor = 0.0F;
    SwipeDismissCallback callback;
    private float density;
    private float downX;
    private Context context;
    /**
     * In dp per second; handleTouch multiplies it by density, so 100 becomes 200 px/s at density
     * 2.
     */
    private float flingThreshold = 100.0F;
    /**
     * In milliseconds: defaultDuration applies to a dismiss with no fling velocity, and
     * maxDuration caps fling-driven ones.
     */
    private int defaultDuration = 200;
    private int maxDuration = 400;
    private int maxVelocity = 2000;
    /**
     * Swipe direction: 0 is horizontal, 1 is vertical
     */
    private int orientation;
    /**
     * Raw screen x of the last applied step in the pre-Honeycomb path; 0 marks it unset, so the
     * next move seeds it.
     */
    private float rawDownX;
    private float slop;
    /**
     * The child under the touch
     */
    View currentView;
    /**
     * Whether the touched child can be dismissed
     */
    private boolean canDismiss;
    /**
     * The view that is translated and faded: the child's notification_row on API 11 and up,
     * otherwise the callback's content view. It stays null when the child has no such view, and
     * moves are then ignored.
     */
    private View currentRow;
    /**
     * Set by onInterceptTouch once the slop is passed and cleared on down, up and cancel;
     * handleTouch does nothing while it is false.
     */
    private boolean swiping;
    /**
     * Sum of the rightward pixels in the pre-Honeycomb swipe; it is negative, and its size chooses
     * between slide-out and slide-back.
     */
    private int totalDeltaX;
    /**
     * Obtained once in the constructor and cleared on each down, so velocities measure only the
     * current gesture.
     */
    private VelocityTracker velocityTracker;

    public SwipeDismissHelper(Context context, SwipeDismissCallback callback, float density, float slop) {
        this.context = context;
        this.callback = callback;
        this.orientation = 0;
        this.velocityTracker = VelocityTracker.obtain();
        this.density = density;
        this.slop = slop;
    }

    /**
     * Returns the x coordinate for horizontal orientations and the y
     * coordinate for vertical ones.
     */
    private float getCoordinate(MotionEvent event) {
        return orientation == 0 ? event.getX() : event.getY();
    }

    /**
     * Animates translationX or translationY, whichever matches the swipe axis, from its current
     * value to the given one.
     */
    private ObjectAnimator createTranslateAnimator(View view, float xDelta) {
        return ObjectAnimator.ofFloat(view, orientation == 0 ? "translationX" : "translationY", xDelta);
    }

    /**
     * Uses the measured size, so it returns 0 until the view has been measured.
     */
    private float getViewSize(View view) {
        return orientation == 0 ? (float) view.getMeasuredWidth() : (float) view.getMeasuredHeight();
    }

    /**
     * Computes the alpha for the given view, never below 0.03f.
     */
    float computeAlpha(View view) {
        // The result follows the view's current translation along the swipe axis. With size 400
        // and dimFactor 0, a translation of 100 gives 1 - 100/200 = 0.5, and 200 or more gives 0.03.
        float viewSize = getViewSize(view);
        float translation = orientation == 0 ? view.getTranslationX() : view.getTranslationY();
        float halfSize = viewSize * 0.5F;
        float alpha;

        if (translation >= viewSize * dimFactor) {
            alpha = 1.0F - (translation - viewSize * dimFactor) / halfSize;
        } else if (translation < viewSize * (1 - dimFactor)) {
            // Left or upward translations fade the same way: with size 400, a translation of -100
            // gives 1 + (-100)/200 = 0.5. With dimFactor 0 every negative translation lies below
            // the size, so the full-opacity branch is not reached.
            alpha = 1.0F + (translation + viewSize * dimFactor) / halfSize;
        } else {
            alpha = 1.0F;
        }
        return Math.max(0.03F, alpha);
    }

    /**
     * Manually invalidate all parents of a view
     */
    public static void invalidateView(View view) {
        // Starts from the view's bounds in its parent's coordinates, because left, top, right and
        // bottom are relative to the parent.
        invalidateParents(view, new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
    }

    private static void invalidateParents(View view, RectF invalidationRect) {
        // Stops at the first parent that is not a View, the top of the hierarchy, so a detached
        // view invalidates nothing.
        while (view.getParent() != null && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            // View.getMatrix exists only from API 11, so older versions invalidate the rect
            // without the parent's transform.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
                parent.getMatrix().mapRect(invalidationRect);
            // Flooring left and top and ceiling right and bottom make the integer region cover the
            // fractional rect; for example, 10.4 to 20.2 becomes 10 to 21.
            parent.invalidate((int) Math.floor(invalidationRect.left), (int) Math.floor(invalidationRect.top),
                    (int) Math.ceil(invalidationRect.right), (int) Math.ceil(invalidationRect.bottom));
            view = parent;
        }
    }

    public final boolean onInterceptTouch(MotionEvent event) {
        switch (event.getAction()) {
        // A down starts a new gesture and resets the swipe state; with no child under the touch,
        // currentView stays null and later moves do nothing.
        case MotionEvent.ACTION_DOWN: {
            swiping = false;
            currentView = this.callback.getChildAtPosition(event);
            velocityTracker.clear();

            if (currentView != null) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    currentRow = currentView.findViewById(R.id.notification_row);
                } else {
                    currentRow = callback.getChildContentView(currentView);
                }

                // Cached for the per-move fading in handleTouch; the release path asks the
                // callback again.
                canDismiss = callback.canChildBeDismissed(currentView);
                velocityTracker.addMovement(event);
                downX = getCoordinate(event);
            }
            break;
        }
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP: {
            swiping = false;
            currentView = null;
            currentRow = null;
            break;
        }
        case MotionEvent.ACTION_MOVE: {
            // On newer SDKs a child without a notification_row (an app's title row) has nothing to
            // slide.
            if (currentView == null || currentRow == null)
                break;
            velocityTracker.addMovement(event);

            if (Math.abs(getCoordinate(event) - downX) <= slop)
                break;
            this.callback.onBeginDrag(currentView);
            swiping = true;
            float coordinate = getCoordinate(event);
            // Moving the origin to just behind the current point makes the row start near 0
            // instead of jumping by the slop. With a down at 100 and slop 8, a move to 110 sets
            // downX to 109.5, so a later move to 112 translates the row by 2.5, not 12.
            this.downX = (coordinate - 0.5F);
            break;
        }
        }
        // True tells the owner to take over the gesture and send the following events to
        // handleTouch.
        return swiping;
    }

    /**
     * Slides a row fully off along the swipe axis in the direction of the velocity's sign, where 0
     * counts as right or down.
     */
    public final void dismissRow(final View row, float xvelocity) {
        final View listItem = callback.getChildContentView(row);
        final boolean canAlphaFade = callback.canChildBeDismissed(row);
        float translation;

        if (xvelocity < 0)
            translation = -getViewSize(listItem);
        else {
            translation = getViewSize(listItem);
        }

        int duration = maxDuration;
        if (xvelocity != 0) {
            // A fling runs at its own speed, capped at maxDuration: size 400 at 2000 px/s gives
            // 1000 * 399.5 / 2000 = 199 ms, while 500 px/s gives 799 and is capped to 400.
            duration = Math.min(duration, (int) (1000 * Math.abs(translation - 0.5F) / Math.abs(xvelocity)));
        } else {
            duration = this.defaultDuration;
        }
        // Before Honeycomb there are no property animators, so a dismissible row is hidden with
        // the translate_out view animation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            if (canAlphaFade) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.translate_out);
                animation.setDuration(duration);

                if (row instanceof NotificationRowTitle) {
                    // Setting INVISIBLE right after starting still lets the animation play,
                    // because a parent draws a child that has an animation; the row stays hidden
                    // once it ends.
                    row.startAnimation(animation);
                    row.setVisibility(View.INVISIBLE);

                    NotificationRowTitle title = (NotificationRowTitle) row;
                    // A title row also hides its background view, but only when that view exists
                    // and is showing.
                    if (title.getRowBgView() != null && title.getRowBgView().getVisibility() == View.VISIBLE) {
                        Log.d("kta", "mPile.dismissRowAnimated....");
                        title.getRowBgView().startAnimation(animation);
                        title.getRowBgView().setVisibility(View.INVISIBLE);
                    }
                } else {
                    View notificationRow = row.findViewById(R.id.notification_row);
                    notificationRow.startAnimation(animation);
                    notificationRow.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Title rows use the view animation here too, with translate_out's own duration rather
            // than the computed one.
            if (row instanceof NotificationRowTitle) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.translate_out);
                row.startAnimation(animation);
                row.setVisibility(View.INVISIBLE);

                NotificationRowTitle title = (NotificationRowTitle) row;
                if (title.getRowBgView() != null && title.getRowBgView().getVisibility() == View.VISIBLE) {
                    Log.d("kta", "mPile.dismissRowAnimated....");
                    title.getRowBgView().startAnimation(animation);
                    title.getRowBgView().setVisibility(View.INVISIBLE);
                }
            } else {
                View notificationRow = row.findViewById(R.id.notification_row);

                /* Animation */
                notificationRow.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // The hardware layer lets each frame of the slide and fade reuse the cached
                // rendering of the row.
                ObjectAnimator translateAnimation = createTranslateAnimator(notificationRow, translation);

                translateAnimation.setInterpolator(interpolator);
                translateAnimation.setDuration(duration);
                // The end listener passes the whole row to the callback, while the update listener
                // fades only the sliding notification_row.
                translateAnimation.addListener(new DismissAnimatorListener(this, row));
                translateAnimation.addUpdateListener(new RowAlphaUpdateListener(this, canAlphaFade, notificationRow));
                translateAnimation.start();
            }
        }
    }

    /**
     * Acts only while onInterceptTouch has marked a swipe, and returns whether it consumed the
     * event.
     */
    public final boolean handleTouch(MotionEvent event) {
        boolean consumed = false;

        if (swiping) {
            int action = event.getAction();

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                // Pre-Honeycomb swipes act only on dismissible children; for other children events
                // stay unconsumed.
                if (currentView == null || this.callback.canChildBeDismissed(currentView)) {
                    switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        this.rawDownX = event.getRawX();
                        this.totalDeltaX = 0;
                        if (currentView != null) {
                        }
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_OUTSIDE: {
                        if (this.rawDownX == 0.0F)
                            this.rawDownX = event.getRawX();
                        if (currentView != null) {
                            float rawX = event.getRawX();
                            int deltaX = (int) (this.rawDownX - rawX);
                            // Only rightward steps are applied, since deltaX is origin minus
                            // current x. Moving from 100 to 130 gives -30, scrolls the content
                            // right by 30 and moves the origin to 130; moving back to 120 gives
                            // +10, which is ignored.
                            if (deltaX < 0) {
                                this.totalDeltaX += deltaX;
                                currentView.findViewById(R.id.notification_row).scrollBy(deltaX, 0);
                                this.rawDownX = event.getRawX();
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        if (currentView != null) {
                            if (totalDeltaX < -80) {
                                // 滑动距离超过80px，补间动画移出
                                Animation animation = AnimationUtils.loadAnimation(context, R.anim.translate_out);
                                animation.setAnimationListener(new RowSlideOutListener(this));

                                currentView.findViewById(R.id.notification_row).startAnimation(animation);
                                currentView.findViewById(R.id.notification_row).setVisibility(View.INVISIBLE);
                            } else {
                                // 滑动距离不超过80px，补间动画移回
                                Animation animation = new TranslateAnimation(-totalDeltaX, 0, 0, 0);
                                animation.setDuration(200);
                                currentView.findViewById(R.id.notification_row).startAnimation(animation);
                                // Restoring the scroll while the animation starts at -totalDeltaX
                                // keeps the row in place and then moves it back: after a total of
                                // -50, scrolling by 50 undoes the offset, and the animation starts
                                // 50 px right and ends at 0.
                                currentView.findViewById(R.id.notification_row).scrollBy(-totalDeltaX, 0);
                            }
                        }

                        // Back to the unset marker, so the next gesture seeds a fresh origin.
                        this.rawDownX = 0;
                        this.totalDeltaX = 0;
                        break;
                    }
                    }
                    consumed = true;
                }
            } else {
                this.velocityTracker.addMovement(event);
                switch (action) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    if (currentView == null)
                        break;
                    // Velocities are in px per second, capped at 2000 dp/s; at density 2 the cap
                    // is 4000 and the fling threshold 200 px/s.
                    float maxVelocityPx = this.maxVelocity * this.density;
                    velocityTracker.computeCurrentVelocity(1000, maxVelocityPx);
                    float flingThresholdPx = this.flingThreshold * this.density;
                    float escapeVelocity = orientation == 0 ? velocityTracker.getXVelocity() : velocityTracker.getYVelocity();
                    float velocityValue = orientation == 0 ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity();
                    // A row moved past 40 percent of its size is dismissed; for example, 170 of
                    // 400 exceeds 160.
                    boolean dismissByDistance = Math.abs(orientation == 0 ? currentRow.getTranslationX() : currentRow.getTranslationY()) > 0.4 * getViewSize(currentRow);
                    boolean dismissByFling;
                    // A fling needs an along-axis speed above both the threshold and the
                    // cross-axis speed, and only a positive direction counts: at density 2, an x
                    // speed of 600 with y 100 dismisses, while -600 does not.
                    if (Math.abs(escapeVelocity) > flingThresholdPx
                            && Math.abs(escapeVelocity) > Math.abs(velocityValue)) {
                        dismissByFling = escapeVelocity > 0;
                    } else {
                        dismissByFling = false;
                    }
                    // Here consumed holds the dismiss decision; after the switch it is set to true
                    // for every event anyway.
                    if (callback.canChildBeDismissed(currentView) && (dismissByFling || dismissByDistance)) {
                        consumed = true;
                    }
                    if (consumed) {
                        // A dismiss by distance alone passes 0, so dismissRow uses the 200 ms
                        // default and slides right or down.
                        dismissRow(currentView, dismissByFling ? escapeVelocity : 0);
                        break;
                    } else {
                        callback.onDragCancelled(currentView);
                        View animatingView = callback.getChildContentView(currentRow);
                        final boolean canAlphaFade = callback.canChildBeDismissed(animatingView);
                        // The content view goes back to translation 0 over 150 ms, with alpha
                        // updated each frame by RowSnapUpdateListener.
                        ObjectAnimator animateTxn = createTranslateAnimator(animatingView, 0);
                        animateTxn.setDuration(150);
                        animateTxn.addUpdateListener(new RowSnapUpdateListener(this, canAlphaFade, animatingView));
                        animateTxn.start();
                        break;
                    }
                }
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_OUTSIDE: {
                    if (currentView == null)
                        break;
                    // Adjust the alpha/translation as the user swipes.
                    float delta = getCoordinate(event) - downX;
                    // Non-dismissible rows resist the pull: movement passes through a quarter sine
                    // to at most 15 percent of the size. For size 400, a drag of 200 moves the row
                    // 60 * sin(pi/4), about 42, and a drag of 400 or more moves it 60.
                    if (!callback.canChildBeDismissed(currentView)) {
                        float size = getViewSize(currentRow);
                        float maxScrollDistance = 0.15F * size;
                        if (Math.abs(delta) >= size) {
                            delta = delta > 0 ? maxScrollDistance : -maxScrollDistance;
                        } else {
                            delta = maxScrollDistance * (float) Math.sin((delta / size) * (Math.PI / 2));
                        }
                    }
                    View row = currentRow;
                    if (orientation == 0) {
                        row.setTranslationX(delta);
                    } else {
                        row.setTranslationY(delta);
                    }
                    // Uses the dismissibility cached at the down, while the release asks the
                    // callback again.
                    if (canDismiss) {
                        currentRow.setAlpha(computeAlpha(currentRow));
                    }
                    // Repaints the ancestors' region so the moved row is redrawn after every move.
                    invalidateView(currentRow);
                    break;
                }
                }
                consumed = true;
            }
        }
        return consumed;
    }
}
