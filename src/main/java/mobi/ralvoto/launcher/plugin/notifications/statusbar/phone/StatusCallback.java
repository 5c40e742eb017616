package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

/**
 * Notified with the package of a title row whose delete button was clicked.
 */
public interface StatusCallback {
	public void onDeleteClick(String pkg);
}
