/*
 * One shared instance is created with the class. Every init call builds a fresh AnalyticsManager
 * and runs its check right away.
 */
package org.ralvoto.analytics;

import android.content.Context;

/**
 * Starts the app's analytics: the daily upload of device and app data.
 */
public final class AnalyticsAgent {
	private static final AnalyticsAgent instance = new AnalyticsAgent();

	public static AnalyticsAgent getInstance() {
		return instance;
	}

	/**
	 * Call on a thread with a Looper, e.g. from Application.onCreate.
	 */
	public final void init(Context context) {
		new AnalyticsManager(context).checkAndUpload();
	}
}
