/*
 * Keeps one shared reporter, created on first request. Each upload call builds a new AppUploader
 * for this app's package and the caller's type, prepares it, attaches the listener and executes
 * it.
 */
package mobi.ralvoto.wallpaper.net;

import android.content.Context;

import mobi.ralvoto.upload.AppUploader;
import mobi.ralvoto.upload.listener.UploadListener;

public final class AnalyticsReporter {
	private static AnalyticsReporter instance;
	
	private Context context;
	AppUploader uploader = null;
	
	private AnalyticsReporter(Context context) {
		this.context = context;
	}

	/**
	 * Only the first call's context is kept; later calls return the existing instance and ignore
	 * their argument.
	 */
	public static AnalyticsReporter getInstance(Context context) {
		if (instance == null) {
			instance = new AnalyticsReporter(context);
		}

		return instance;
	}
	
	public final void upload(UploadListener listener, String type) {
		uploader = new AppUploader(context);
		uploader.setPackageName(context.getPackageName());
		uploader.setType(type);
		uploader.prepare();
		uploader.setListener(listener);
		uploader.execute();
	}
}
