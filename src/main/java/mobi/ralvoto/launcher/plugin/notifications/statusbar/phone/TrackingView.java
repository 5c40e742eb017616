/*
 * A container for an expanded status bar panel that passes its events to the PhoneStatusBar in
 * listener. A change in its laid-out height calls updateExpandedPosition, BACK collapses the
 * panel, and attaching to a window calls onTrackingViewAttached. Whenever its window becomes
 * visible it posts an UpdateStatusTask on its handler. updateSelfBackground picks either a PNG
 * from app-private files, trimmed of transparent edges found by sampling a few rows and columns,
 * or the default background, and shows the grabber or the close button to match.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.SystemUIApplication;

public class TrackingView extends LinearLayout {
    /**
     * Static, so it is shared by every instance and by both scans. Its 513 slots hold the at most
     * 512 pixels read per row or column.
     */
    private static int[] pixelBuffer = new int[1024 / 2 + 1];
	/**
	 * Starting at -1 makes the first layout always report its height.
	 */
	int lastHeight = -1;
	Handler handler = new Handler();
	/**
	 * Must be set before the view is attached or laid out, because onLayout, onAttachedToWindow
	 * and both key handlers call it without a null check.
	 */
	PhoneStatusBar listener;

	/**
	 * 关闭扩展状态栏按钮
	 */
	private ImageView closeView;
	private ImageView grabberView;
	
	private	Context context;

	public TrackingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		closeView = (ImageView) findViewById(R.id.status_bar_close);
		grabberView = (ImageView) findViewById(R.id.status_bar_grabber);
	}
	
	@Override
	public int getSuggestedMinimumHeight() {
		return 0;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int h = bottom - top;
		if (h != lastHeight) {
			lastHeight = h;
			listener.updateExpandedPosition();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		final boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
		switch (event.getKeyCode()) {
		// Collapse the expanded status bar on BACK
		case KeyEvent.KEYCODE_BACK:
			// BACK collapses the panel only on key down, but both down and up are consumed and
			// never reach super.
			if (down) {
				listener.animateCollapseInternal();
			}
			break;

		default:
			// Hand all other keys to super
			return super.dispatchKeyEvent(event);
		}

		// Consume the BACK key
		return true;
	}

	// Needed when typing into an IME from the expanded status bar
	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		// Runs before the input method sees the key. While an input method is active, BACK
		// collapses the panel on both down and up, and the event still goes on to super.
		if (context != null
				&& ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			listener.animateCollapseInternal();
		}
		return super.dispatchKeyEventPreIme(event);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		listener.onTrackingViewAttached();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == View.VISIBLE) {
			handler.post(new UpdateStatusTask(this));

		}
	}
	
	public void updateSelfBackground(){

		
		// A picture that fails to decode, or any exception while building it, falls through to the
		// default background with the close button.
		if(SystemUIApplication.readBooleanResPrefWithDefault(context,R.string.notifications_pagebg_open_key,false)){
			Drawable d=null;
			try {
				d = createBackgroundDrawable();
			} catch (Exception e) {
			}
			if(d!=null){
				setBackgroundDrawable(d);
				closeView.setVisibility(View.GONE);
				grabberView.setVisibility(View.VISIBLE);
				return;
			}
		}
		setBackgroundResource(R.drawable.status_bar_expand_bg);
		closeView.setVisibility(View.VISIBLE);
		grabberView.setVisibility(View.GONE);
	}
	
	/**
	 * Returns null when the file is missing or decoding fails, including on OutOfMemoryError.
	 */
	private Drawable createBackgroundDrawable(){
		FileInputStream fis;
		try {
			fis = context.openFileInput(
					"custom_notification_pagebg.png");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		
		Bitmap bitmap=null;
		try{
			bitmap = BitmapFactory.decodeStream(fis);
		} catch(OutOfMemoryError error) {
			System.gc();
			error.printStackTrace();
		} finally {
			try {
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		if(bitmap==null){
			return null;
		}

		int w=bitmap.getWidth();
		int h=bitmap.getHeight();

		int margin=w;

		//查找左侧非透明边缘位置
		int len1=w<512 ? w:512;
		// Samples rows at steps of h/4, e.g. h=1280 gives rows 320, 640, 960; below 4 pixels every
		// row. margin becomes the leftmost pixel with non-zero alpha within the first 512 columns.
		for(int i=h>>2; i<h; i+=Math.max(1, h>>2)){
			Arrays.fill(pixelBuffer, 0);
			bitmap.getPixels(pixelBuffer, 0, w, 0, i, len1, 1);

			for(int j1=0; j1<len1; j1++){
				// Shifting the ARGB int right by 24 and masking gives the alpha byte.
				if((pixelBuffer[j1]>>24&0xff)>0){
					if(margin>j1)
						margin=j1;

					break;
				}
			}
		}
		
		int len=h<512 ? h:512;
		int linetop=h;BitmapDrawable bd;
		// Same for columns at steps of w/4 (every column below 4 pixels), finding the topmost
		// non-transparent pixel within the first 512 rows.
		for(int j=w>>2; j<w; j+=Math.max(1, w>>2)){
			Arrays.fill(pixelBuffer, 0);
			// Offset 0 and stride 1 over an area one pixel wide read len pixels of column j into
			// consecutive buffer slots.
			bitmap.getPixels(pixelBuffer, 0, 1, j, 0, 1, len);

			for(int i=0; i<len; i++){
				if((pixelBuffer[i]>>24&0xff)>0){
					if(linetop>i)
						linetop=i;

					break;
				}
			}
		}
		
		//将非透明边缘外的部分裁切
		if(margin>10 || linetop>10){
			// The same amount is taken from both sides: margin from left and right, linetop from
			// top and bottom. For example, a 720x1280 image with margin 20 and linetop 0 becomes
			// 680x1280.
			bitmap = Bitmap.createBitmap(bitmap, margin, linetop, w-(margin<<1), h-(linetop<<1));
		}
		
		if(bitmap!=null){
			bd = new BitmapDrawable(bitmap);
			return bd;
		}else{
			return null;
		}
	}
}
