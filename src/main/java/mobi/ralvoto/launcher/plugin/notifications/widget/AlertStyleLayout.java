/*
 * Shows three selectable rows for an app's notification alert style and keeps them in step with
 * the App taken from the hosting AppSettingsActivity. After inflation, the row that matches the
 * stored style gets the selected background, and its row id is kept in mStyleViewId. The stored
 * style values are 1 for none, 2 for banners and 4 for alerts. A click on a different row writes
 * the matching value to App, moves the highlight by clearing the other two labels, and persists
 * the change with saveToProvider.
 */
package mobi.ralvoto.launcher.plugin.notifications.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.ralvoto.launcher.plugin.notifications.AppSettingsActivity;
import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.config.App;

public class AlertStyleLayout extends LinearLayout implements View.OnClickListener {

	private TextView noneView;

	private TextView bannersView;

	private TextView alertsView;

	/**
	 * Drawable placed behind the selected label; the other labels have their background cleared to
	 * null.
	 */
	private int selectedBackground = R.drawable.btn_alertstyle_selected;

	/**
	 * Holds the id of the selected row container, not of its label, because onClick compares it
	 * with the ids of the clicked *_layout views.
	 */
	private int mStyleViewId;

	private App app;

	public AlertStyleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.v("AlertStyleLayout", "AlertStyleLayout context  ============= " + context);
		// App is assigned only under AppSettingsActivity, and both onFinishInflate and onClick
		// read it, so this layout expects that host.
		if (context instanceof AppSettingsActivity) {
			this.app = ((AppSettingsActivity) context).getApp();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		noneView = (TextView) findViewById(R.id.none);
		bannersView = (TextView) findViewById(R.id.elp_notification_banners);
		alertsView = (TextView) findViewById(R.id.alerts);
		findViewById(R.id.none_layout).setOnClickListener(this);
		findViewById(R.id.banners_layout).setOnClickListener(this);
		findViewById(R.id.alerts_layout).setOnClickListener(this);
		// highlight the currently selected style
		switch (app.getAlertStyle()) {
		case 1:
			noneView.setBackgroundResource(selectedBackground);
			mStyleViewId = R.id.none_layout;
			break;
		case 2:
			bannersView.setBackgroundResource(selectedBackground);
			mStyleViewId = R.id.banners_layout;
			break;
		case 4:
			alertsView.setBackgroundResource(selectedBackground);
			mStyleViewId = R.id.alerts_layout;
			break;
		// Any other stored value leaves all three labels plain and mStyleViewId at 0, so the first
		// click on any row counts as a change.
		default:
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}

	@Override
	public void onClick(View view) {
		Log.v("AlertStyleLayout", "view  ========== " + view);
		int clickedId = view.getId();
		if (mStyleViewId != clickedId) {// only react when the style changes
			Log.v("AlertStyleLayout", "mStyleViewId  ========== " + mStyleViewId);
			switch (clickedId) {
			case R.id.none_layout:
				app.setAlertStyle(1);
				bannersView.setBackgroundDrawable(null);
				noneView.setBackgroundResource(selectedBackground);
				alertsView.setBackgroundDrawable(null);
				app.saveToProvider();
				break;
			case R.id.banners_layout:
				app.setAlertStyle(2);
				noneView.setBackgroundDrawable(null);
				bannersView.setBackgroundResource(selectedBackground);
				alertsView.setBackgroundDrawable(null);
				app.saveToProvider();
				break;
			case R.id.alerts_layout:
				app.setAlertStyle(4);
				noneView.setBackgroundDrawable(null);
				alertsView.setBackgroundResource(selectedBackground);
				bannersView.setBackgroundDrawable(null);
				app.saveToProvider();
				break;
			default:
				break;
			}
			// Recorded after saving, so a second click on the same row is ignored by the check
			// above.
			mStyleViewId = clickedId;
		}
	}

}
