/*
 * Battery indicator that shows a plain image while charging and otherwise draws its own gauge over
 * the view. setBatteryLevel stores the level, the maximum and the charging state, picks the base
 * image and requests a redraw. onDraw then derives an outline, a terminal nub and an inner fill
 * rectangle as fixed fractions of the icon bounds, and fills the inner rectangle in proportion to
 * level/maxLevel. The three rectangles are computed on the first gauge draw and reused afterwards.
 * The paint and icon are created in onFinishInflate, which runs when the view is inflated from
 * XML.
 */
package mobi.ralvoto.launcher.plugin.notifications.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import mobi.ralvoto.launcher.plugin.notifications.R;

public class StatusBattery extends ImageView {

	public StatusBattery(Context context) {
		super(context);
		this.context = context;
	}

	public StatusBattery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private Drawable icon;

	private Paint paint;

	private RectF outerRect;
	private RectF terminalRect;
	private RectF innerRect;

	private Rect bounds;

	private boolean charging;
	private boolean notifyStyle;
	/**
	 * Set when the display is at most 320 px wide; it gives a 1 px stroke instead of 2 and a
	 * slightly larger vertical inset.
	 */
	private boolean smallScreen;
	/**
	 * True below 20 percent, computed with integer division in setBatteryLevel.
	 */
	private boolean lowBattery;

	private int level = 0;
	private int maxLevel = 100;

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setImageResource(R.drawable.stat_sys_battery_0);
		// The geometry in onDraw is measured from this drawable's bounds.
		icon = getDrawable();

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		if (metrics.widthPixels <= 320) {
			smallScreen = true;
		} else {
			smallScreen = false;
		}
	}

	/**
	 * Switches to the notification-style artwork; in this style white is drawn fully opaque
	 * instead of at alpha 205.
	 */
	public void setIsNotifyStatusbar(boolean is) {
		notifyStyle = is;
		setImageResource(R.drawable.stat_noti_battery_0);
		icon = getDrawable();
	}

	public void setBatteryLevel(int level, int maxLevel, boolean charging) {
		this.level = level;
		// A maximum of 0 becomes 100, so the percentage and the fill ratio never divide by zero.
		this.maxLevel = maxLevel == 0 ? 100 : maxLevel;
		this.charging = charging;

		// Integer percentage, for example level 39 of 200 gives 3900/200 = 19, which counts as
		// low.
		if (level * 100 / this.maxLevel < 20) {
			lowBattery = true;
		} else {
			lowBattery = false;
		}

		// While charging, the chosen image is drawn as it is, and the finish artwork is used at
		// 100 percent or more; icon is not reassigned in this branch.
		if (this.charging) {
			if (level * 100 / this.maxLevel >= 100) {
				setImageResource(R.drawable.stat_sys_battery_charge_anim0_finish);
			} else {
				setImageResource(R.drawable.stat_sys_battery_charge_anim0);
			}
		} else {
			if (notifyStyle) {
				setImageResource(R.drawable.stat_noti_battery_0);
				icon = getDrawable();
			} else {
				setImageResource(R.drawable.stat_sys_battery_0);
				icon = getDrawable();
			}
		}
		// postInvalidate lets this method be called from a thread other than the UI thread.
		postInvalidate();
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The gauge branch does not call super, so the image resource itself is not drawn when not
		// charging.
		if (charging) {
			super.onDraw(canvas);
		} else {

			if (bounds == null)
				bounds = icon.getBounds();

			if (outerRect == null) {

				int iconWidth = Math.abs(bounds.right - bounds.left);
				int iconHeight = Math.abs(bounds.bottom - bounds.top);

				// The right inset (21%) is larger than the left (13.2%) to leave room for the
				// terminal; for a 100x60 icon the outline spans (13.2, 16.2) to (79, 43.8).
				float startX = iconWidth * 132.0F / 1000.0F;
				float endX = iconWidth * 210.0F / 1000.0F;
				float startY = iconHeight * 270.0F / 1000.0F;
				if (smallScreen) {
					startY = iconHeight * 280.0F / 1000.0F;
				}

				outerRect = new RectF(bounds.left + startX, bounds.top + startY, bounds.right - endX, bounds.bottom
						- startY);
			}

			/**
			 * draw outer boxRect
			 */
			paint.setStyle(Paint.Style.STROKE);

			if (smallScreen) {
				paint.setStrokeWidth(1);
			} else {
				paint.setStrokeWidth(2);
			}
			paint.setShadowLayer(1, 1, -1, 0x80000000);

			paint.setColor(Color.WHITE);
			// setColor(WHITE) has just reset the alpha to 255, so only the system style is dimmed
			// to 205/255.
			if (!notifyStyle) {
				paint.setAlpha(205);
			}

			canvas.drawRect(outerRect, paint);

			/**
			 * draw terminal
			 */
			if (terminalRect == null) {

				float startX = outerRect.right;

				// The terminal covers the middle third of the outline's height and extends 11% of
				// its width to the right; for a 65.8x27.6 outline that is about 7.2 wide and 9.2
				// tall.
				float startY = outerRect.top + (outerRect.bottom - outerRect.top) * 333 / 1000;
				float endX = startX + (outerRect.right - outerRect.left) * 110 / 1000;
				float endY = outerRect.top + (outerRect.bottom - outerRect.top) * 667 / 1000;

				terminalRect = new RectF(startX, startY, endX, endY);
			}

			paint.setColor(Color.WHITE);
			if (!notifyStyle) {
				paint.setAlpha(205);
			}

			// Only the top, right and bottom edges are drawn, because the outline's right edge
			// already closes the left side.
			canvas.drawLine(terminalRect.left, terminalRect.top, terminalRect.right, terminalRect.top, paint);
			canvas.drawLine(terminalRect.right, terminalRect.top, terminalRect.right, terminalRect.bottom, paint);
			canvas.drawLine(terminalRect.left, terminalRect.bottom, terminalRect.right, terminalRect.bottom, paint);

			if (innerRect == null) {
				// The inset is 16% of the outline height on all four sides, for example 27.6 ×
				// 0.16 ≈ 4.4 px.
				float space = (outerRect.bottom - outerRect.top) * 160 / 1000;
				innerRect = new RectF(outerRect.left + space, outerRect.top + space, outerRect.right - space,
						outerRect.bottom - space);
			}

			float innerWidth = innerRect.right - innerRect.left;
			// A level of 0 or less leaves the box empty.
			if (level > 0) {

				float offset = 0;
				if (level < maxLevel) {
					// The empty part is cut from the right edge, for example level 30 of 100 with
					// an inner width of 57 gives an offset of 39.9 and a fill 17.1 wide; at or
					// above maxLevel the offset stays 0.
					offset = innerWidth * (maxLevel - level) / maxLevel;
				}

				if (notifyStyle) {
					if (lowBattery) {
						paint.setColor(Color.RED);
					} else {
						paint.setColor(Color.WHITE);
					}
				} else {
					if (lowBattery) {
						paint.setColor(Color.RED);
						paint.setAlpha(205);
					} else {
						paint.setColor(Color.WHITE);
						paint.setAlpha(205);
					}
				}

				paint.setStyle(Paint.Style.FILL);
				// A radius of 0 removes the shadow layer, so the fill is drawn without the
				// outline's shadow.
				paint.setShadowLayer(0, 1, -2, 0x80000000);
				canvas.drawRect(innerRect.left, innerRect.top, innerRect.right - offset, innerRect.bottom, paint);
			}
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected boolean onSetAlpha(int alpha) {
		return super.onSetAlpha(alpha);
	}

	private final Context context;

}
