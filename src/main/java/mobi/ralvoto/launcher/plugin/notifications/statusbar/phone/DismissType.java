/*
 * Selects what DismissTask clears: everything, one package, or one notification.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.phone;

enum DismissType
{
    DISMISS_ALL,
    DISMISS_TITLE,
    DISMISS_ROW
}
