package mobi.ralvoto.launcher.plugin.notifications.statusbar.policy;

/**
 * Receives indicator state for wifi, mobile data and airplane mode.
 */
public interface SignalCallback
{
    public abstract void setWifiIndicators(boolean flag, int i, int j, String s);
    public abstract void setMobileDataIndicators(boolean flag, int i, int j, int k, String s, String s_1);
    public abstract void setIsAirplaneMode(boolean flag);    
}
