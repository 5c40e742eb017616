/*
 * Declares an empty callback type with no methods, which WidgetLineaLayout accepts through
 * setCallBack.
 */
package mobi.ralvoto.launcher.plugin.notifications.widget;

public interface LayoutCallback {
}
