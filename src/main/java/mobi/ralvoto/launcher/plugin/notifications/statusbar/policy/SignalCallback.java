/*
 * Receives indicator state for wifi, mobile data and airplane mode; implementers get the
 * visibility, icon ids and text labels for each.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.policy;

public interface SignalCallback
{
    public abstract void setWifiIndicators(boolean visible, int icon, int panelIcon, String description);
    public abstract void setMobileDataIndicators(boolean visible, int icon, int panelIcon, int typeIcon, String typeDescription, String label);
    public abstract void setIsAirplaneMode(boolean airplaneMode);    
}
