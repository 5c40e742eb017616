/*
 * Sets up the status bar's shared state and ties notification rows to veto handling.
 * registerStatusBar builds the subclass's root view, creates a NotificationController over a fresh
 * icon list, and has the NotificationFilter fill the icon list, notification keys, notifications,
 * disable flags and toggles in one register call. It then replays that snapshot through
 * setDisableFlags, addIcon and addNotification, so subclasses get the initial state through the
 * same listener methods that later updates use. bindNotificationRow links each row's veto button
 * to onNotificationVetoed.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import mobi.ralvoto.launcher.plugin.notifications.ContextHolder;
import mobi.ralvoto.launcher.plugin.notifications.R;
import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarIcon;
import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarIconList;
import mobi.ralvoto.launcher.plugin.notifications.internal.StatusBarNotification;
import mobi.ralvoto.launcher.plugin.notifications.service.NotificationFilter;
import mobi.ralvoto.launcher.plugin.notifications.statusbar.phone.PhoneStatusBar;

public abstract class BaseStatusBar extends ContextHolder implements
		StatusBarListener {

	/**
	 * Assigned in registerStatusBar; null until that runs.
	 */
	public NotificationFilter statusBarService;
	protected NotificationController callback;

	private View rootView;


	/**
	 * Null until registerStatusBar has called createRootView.
	 */
	public final View getRootView() {
		return rootView;
	}

	public void registerStatusBar() {
		this.rootView = createRootView();

		Context context = this.context;
		StatusBarIconList iconList = new StatusBarIconList();
		ArrayList notificationKeys = new ArrayList();
		ArrayList notifications = new ArrayList();
		this.callback = new NotificationController(this, iconList);

		statusBarService = NotificationFilter.getInstance(this.context);

		int[] switches = new int[7];
		ArrayList toggles = new ArrayList();
		try {
			Log.d("StatusBar", "mBarService.registerStatusBar .....");
			// register fills the passed lists and array; an exception is only logged, so setup
			// goes on with whatever was filled, for example disable flags of 0 from the untouched
			// int array.
			statusBarService.register(this.callback, iconList,
					notificationKeys, notifications, switches, toggles);
		} catch (Exception ex) {
			Log.d("StatusBar", "mBarService.registerStatusBar Exception ex="
					+ ex.getMessage());
		}
		int N = switches[0];
		setDisableFlags(N);
		toggles.get(0);
		int iconCount = iconList.size();
		Log.d("StatusBar", "....iconList.size()=" + iconList.size());

		// viewIndex counts only non-null icons: with icons in slots 0 and 2 and slot 1 empty, they
		// get view positions 0 and 1.
		int viewIndex = 0;
		for (int i = 0; i < iconCount; i++) {
			StatusBarIcon icon = (StatusBarIcon) iconList.getIcon(i);
			if (icon != null) {
				String slot = iconList.getSlotName(i);

				addIcon(slot, i, viewIndex, icon);
				viewIndex++;
			}
		}

		// set up the dynamic state
		int size = notificationKeys.size();
		// Keys and notifications pair by position, so a length mismatch adds none of them.
		if (size == notifications.size()) {
			for (int i = 0; i < size; i++) {
				addNotification((IBinder) notificationKeys.get(i),
						(StatusBarNotification) notifications.get(i));
			}
		} else {
			Log.wtf("StatusBar", "Notification list length mismatch: keys="
					+ size + " notifications=" + notifications.size());
		}

	}

	protected abstract View createRootView();

	/**
	 * Wires the veto button of a notification row and hides it for system
	 * packages.
	 */
	protected final View bindNotificationRow(View neededView,
			StatusBarNotification notification) {
		View vetoButton = neededView.findViewById(R.id.veto);
		final String pkg = notification.pkg;
		String tag = notification.tag;
		// The layout id, package and tag are captured now so the veto callback can name this
		// notification later.
		final int layoutId = notification.notification.contentView.getLayoutId();

		// add veto button listener
		vetoButton.setOnClickListener(new VetoClickListener(this, pkg,
				layoutId, tag));
		vetoButton.setVisibility(PhoneStatusBar.isSystemPackage(pkg) ? View.GONE
				: View.VISIBLE);
		return vetoButton;
	}
	
	@Override
	public abstract void animateCollapse();

	public abstract void onStatusBarShown();

	public abstract void onStatusBarHidden();

	protected abstract void onNotificationVetoed(String pkg, int layoutId,
			String tag);

}
