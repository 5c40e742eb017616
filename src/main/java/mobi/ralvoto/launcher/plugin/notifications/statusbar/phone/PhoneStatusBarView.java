/*
 * Hosts the status bar in its own window and manages that window's height, touches and a
 * night-mode dimming overlay. The constructor fills the application's layout params with the bar
 * height and window settings. onLayout watches the top of the visible display frame to collapse
 * the window to zero height or restore it; show and hide re-add the view at full or zero height,
 * and a height override set by setStatusBarViewHeight defers show and hide to a handler until
 * reSetStatusBarViewHeight restores currentHeight. Touches go to PhoneStatusBar's
 * interceptTouchEvent.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.SystemUIApplication;
import mobi.ralvoto.launcher.plugin.notifications.remote.RemoteStatusBarUpdater;

public class PhoneStatusBarView extends FrameLayout  
{  
	/**
	 * While true, show and hide only queue handler messages; set by setStatusBarViewHeight,
	 * cleared by reSetStatusBarViewHeight.
	 */
	private boolean heightOverride;
	/**
	 * Set by the owning code; the configuration, size, touch and intercept handlers all call into
	 * it, so it must be assigned before they run.
	 */
	PhoneStatusBar statusBar;
	/**
	 * Field initializers run after the superclass constructor, so getContext is already valid
	 * here; the params object comes from the application and is edited in place.
	 */
	private WindowManager.LayoutParams windowParams = ((SystemUIApplication) getContext().getApplicationContext()).getStatusBarLayoutParams();
    boolean nightMode = false;
    int startAlpha = 0;
    int targetAlpha = 0;
    long transitionEnd = 0;
    Rect swipeArea = new Rect();
    boolean touchEnabled=true;
    private int oldTop;
    private int barHeight;
    /**
     * Height the window returns to after an override: barHeight when shown, 0 when hidden.
     */
    private int currentHeight;
    private boolean visible;
	private WindowManager windowManager;
	private Rect visibleFrame = new Rect();


    private Handler handler = new StatusBarVisibilityHandler(this);
    
    public PhoneStatusBarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        final int defaultHeight = 25;
        // Uses the platform's status bar height dimension when present; otherwise 25dp rounded to
        // pixels, for example 50 at density 2.0 (2.0*25+0.5 = 50.5, cast to 50).
        int resourceId = Resources.getSystem().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId == 0) {
        	float density = context.getResources().getDisplayMetrics().density;
        	barHeight = (int)(density * defaultHeight + 0.5f);
        } else {
            barHeight = Resources.getSystem().getDimensionPixelSize(resourceId);
        }
        currentHeight = barHeight;
        visible=true;
        // Initialize the window.
        windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.x = 0;
        windowParams.y = 0;
        windowParams.width = ViewGroup.LayoutParams.FILL_PARENT;
        windowParams.height = barHeight;
        windowParams.setTitle("sStatusBar");
        windowParams.packageName = context.getPackageName();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        statusBar.updateDisplaySize();

        boolean localNightMode = (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // On a day/night change the overlay fades from its current alpha to 128 (night) or 0 over
        // 400 ms; starting from computeAlpha avoids a jump if a fade is still running.
        if (localNightMode != nightMode) {
            nightMode = localNightMode;
            startAlpha = computeAlpha();
            targetAlpha = nightMode ? 128 : 0;
            transitionEnd = SystemClock.uptimeMillis() + 400;
            invalidate();

        }

    }
    
    /**
     * Interpolates linearly toward targetAlpha. Example: start 0, target 128, 100 ms left gives
     * 128 - 128*100/400 = 96; after transitionEnd it returns targetAlpha.
     */
    private int computeAlpha()
    {
        int result;
        long time = SystemClock.uptimeMillis();
        if (time > transitionEnd) {
            result = targetAlpha;
        } else {
            result = targetAlpha - (int)((long)(targetAlpha - startAlpha)
                    * (transitionEnd - time) / 400);
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        statusBar.updateExpandedPosition();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int alpha = computeAlpha();
        if (alpha != 0) {
            canvas.drawARGB(alpha, 0, 0, 0);
        }
        // Keep redrawing until the night-mode fade is finished.
        if(alpha != targetAlpha) {
            
            invalidate();
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	
    	boolean handled = true;
        // After a down inside swipeArea, touches are refused so they are not handled here.
        if (!touchEnabled) {
            return false;
        }
        // Down events are skipped because onInterceptTouchEvent already passed them to
        // interceptTouchEvent.
        if(event.getAction()!=MotionEvent.ACTION_DOWN)
        	statusBar.interceptTouchEvent(event);

        return handled;
    }
     
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
    	// A down inside swipeArea is left to child views; any other down first refreshes the
    	// shortcut toolbars from the tool_bar_show preference, shown by default.
    	if(event.getAction() == MotionEvent.ACTION_DOWN) {
    		if(swipeArea.contains((int)event.getX(), (int) event.getY())) {
    			    		
	    		touchEnabled=false;   	
	    		return false;
    		} else {
        		boolean showToolbar= SystemUIApplication.readBooleanResPrefWithDefault(getContext(),R.string.tool_bar_show, true);
                statusBar.shortcutToolbar.setVisibility(showToolbar?View.VISIBLE:View.GONE);
                if(showToolbar){
                	statusBar.secondToolbar.updateImageViewStatus();
                	statusBar.firstToolbar.updateImageViewStatus();
                }

        	}		
    	}
    	// Reached for every event except a down inside swipeArea, so touch handling resumes with
    	// the next such event.
    	touchEnabled=true;
       	if (statusBar.interceptTouchEvent(event)) {              
            return true;
        } else {
        	return super.onInterceptTouchEvent(event);
        }
        
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
    		int bottom) {
    	super.onLayout(changed, left, top, right, bottom);
    	// A visible-frame top of 0 collapses the window to zero height and sends a false update to
    	// RemoteStatusBarUpdater; any other top restores barHeight.
    	getWindowVisibleDisplayFrame(visibleFrame);
        int height = visibleFrame.top;
        Log.d("PhoneStatusBarView", "*****************************************rc.top === "+height);
        Log.d("PhoneStatusBarView", "*****************************************mOldTop === "+oldTop);
        // Acts only when the top changes; oldTop starts at 0, so a first layout with top 0 changes
        // nothing.
        if (height != oldTop) {
        	if (height == 0) {
        		windowParams.height = 0;
        		currentHeight = 0;
        		RemoteStatusBarUpdater.getInstance(getContext()).sendUpdate(false, "test");
        	} else {
        		windowParams.height = barHeight;
        		currentHeight = barHeight;
        	}
        	oldTop = height;
            try {
            	Log.d("PhoneStatusBarView", "&&&&&&&&&&&&&&&&&&&&&&&+ updateViewPosition().....windowManagerParams.height="+windowParams.height);
            	windowManager.updateViewLayout(this, windowParams);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("PhoneStatusBarView", "&&&&&&&&&&&&&&&&&&&&&&&  updateViewPosition().....e="+e.getMessage());
            }
        }
    }

    public void showStatusBarView() {
    	// Both pending message kinds are cancelled first so only this latest request stays queued;
    	// the change waits 500 ms.
    	if (heightOverride) {
    		handler.removeMessages(11);
    		handler.removeMessages(10);
    		handler.sendEmptyMessageDelayed(11, 500L);
    	} else {
    		if (visible) return;
        	visible = true;
        	windowParams.height = barHeight;
        	currentHeight = barHeight;
        	// Removing and re-adding the view applies windowParams with the full height.
        	windowManager.removeView(this);
        	windowManager.addView(this, windowParams);
    		
    	}
		   
    }
    

    public void hideStatusBarView() {
    	if (heightOverride) {
    		handler.removeMessages(11);
    		handler.removeMessages(10);
    		// The hide message waits 600 ms, 100 ms longer than the show delay.
    		handler.sendEmptyMessageDelayed(10, 600L);
    	} else {
    		if (!visible) return;
        	visible = false;
        	windowParams.height = 0;
        	currentHeight = 0;
        	try {
        		windowManager.removeView(this);
        	} catch (Exception e) {
        		e.printStackTrace();
				Log.d("PhoneStatusBarView", " remove View with exception : " + e.toString());
			}
         
			windowManager.addView(this, windowParams);
    		
    	}
	}
    
    

    public void setStatusBarViewHeight(int height) {
    	Log.d("PhoneStatusBarView", "++++++++++++++++++++++ setStatusBarViewHeight()....height="+height);
    	// Sets the override flag before resizing so show and hide calls during this period are
    	// deferred instead of changing the window.
    	heightOverride = true;
    	windowParams.height = height;

        try {
        	windowManager.updateViewLayout(this, windowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把状态栏高度恢复成默认值.
     *
     */
    public void reSetStatusBarViewHeight() {
    	Log.d("PhoneStatusBarView", "++++++++++++++++++++++ reSetStatusBarViewHeight()....mCurrentHeight="+currentHeight);
    	// Restores currentHeight, which tracks the last show or hide, rather than always
    	// barHeight: a bar hidden before the override goes back to 0.
    	windowParams.height = currentHeight;
        try {
        	windowManager.updateViewLayout(this, windowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    	heightOverride = false;
    }

    /**
     * 获取状态栏高度
     *
     */
    public int getStatusBarViewHeight() {
    	return barHeight;
    }

    public void setClockVisibility(int visibility) {
    	findViewById(R.id.clock).setVisibility(visibility);
    }
}
