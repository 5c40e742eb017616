/*
 * Test screen that runs the daily analytics check when created. It wires two buttons: the first
 * starts an update-check thread and the second adds a home-screen shortcut.
 */
package org.ralvoto.analytics;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class TestActivity extends Activity implements View.OnClickListener {
	AnalyticsManager analytics;
	Button firstButton;
	Button secondButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(LayoutIds.activityLayout);
		
		analytics = new AnalyticsManager(this);
		
		analytics.checkAndUpload();
		
		// The lookups work only after setContentView above has inflated the layout; before that,
		// findViewById returns null.
		firstButton = (Button) findViewById(ViewIds.firstButton);
		secondButton = (Button) findViewById(ViewIds.secondButton);
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
	}
	
	@Override
	protected void onStop() {
		// Closes any dialog the manager is still showing, so it is not left attached to an
		// activity that is no longer visible.
		if (analytics.alertDialog != null && analytics.alertDialog.isShowing()) {
			analytics.alertDialog.dismiss();
		}
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		
		if (viewId == ViewIds.firstButton) {
			analytics.startUpdateCheck();
		} else if (viewId == ViewIds.secondButton) {
			analytics.addShortcut();
		}
	}
}
