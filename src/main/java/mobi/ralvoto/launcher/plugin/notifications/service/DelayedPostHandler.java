/*
 * Replays a notification that NotificationManagerService held back. The message carries a
 * NotificationRecord. Handling it sets delayedPosting on the service before re-entering
 * enqueueNotificationInternal, so a replay that is still blocked is dropped rather than deferred
 * again. The service is held only through a weak reference.
 */
package mobi.ralvoto.launcher.plugin.notifications.service;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 延迟发送通知
 *
 * @see Handler
 */
final class DelayedPostHandler extends Handler {
	WeakReference serviceRef;

	public DelayedPostHandler(NotificationManagerService notificationManagerService) {
		serviceRef = new WeakReference(notificationManagerService);
	}

	@Override
	public final void handleMessage(Message msg) {
		NotificationManagerService service = (NotificationManagerService) serviceRef
				.get();
		switch (msg.what) {
		case DELAYED_POST_MESSAGE:
			final NotificationRecord r = (NotificationRecord) msg.obj;
			service.delayedPosting = true;
			service.enqueueNotificationInternal(r.pkg, r.uid, r.initialPid, r.tag,
					r.id, r.userId, r.notification, new int[1]);

			break;
		default:
			break;
		}
	}

	static final int DELAYED_POST_DELAY = 1500; // 1500 ms
	static final int DELAYED_POST_MESSAGE = 0;
}
