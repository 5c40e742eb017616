/*
 * Groups fixed tables of drawable ids by indicator kind. dataActivityIcons, signalIcons and
 * wifiSignalIcons each hold five distinct entries, and every other table repeats one value in all
 * four slots.
 */
package mobi.ralvoto.launcher.plugin.notifications.statusbar.policy;

// Drawable resource ids.
public final class StatusBarIcons
{
    public static final int airplaneIcons[] = {
        2130837786, 2130837786, 2130837786, 2130837786
    };
    public static final int bluetoothIcons[] = {
        2130837784, 2130837784, 2130837784, 2130837784
    };
    public static final int dataActivityIcons[] = {
        2130837759, 2130837760, 2130837761, 2130837762, 2130837763
    };
    static final int emptyIcons[] = {
        2130837789, 2130837789, 2130837789, 2130837789
    };
    public static final int mobileDataIcons[] = {
        2130837785, 2130837785, 2130837785, 2130837785
    };
    public static final int mobileSignalIcons[] = {
        2130837787, 2130837787, 2130837787, 2130837787
    };
    static final int noSimIcons[] = {
        2130837791, 2130837791, 2130837791, 2130837791
    };
    public static final int roamingIcons[] = {
        2130837788, 2130837788, 2130837788, 2130837788
    };
    public static final int signalIcons[] = {
        2130837799, 2130837800, 2130837801, 2130837802, 2130837803
    };
    public static final int simIcons[] = {
        2130837783, 2130837783, 2130837783, 2130837783
    };
    /**
     * Has the same contents as signalIcons but is a separate array, so writing to one does not
     * change the other.
     */
    public static final int wifiSignalIcons[] = {
        2130837799, 2130837800, 2130837801, 2130837802, 2130837803
    };
    public static final int defaultSignalIcons[];
    
    static {
        // Assigns the very same array object, so defaultSignalIcons and signalIcons always share
        // their contents and any later writes.
        defaultSignalIcons = signalIcons;                      
    }
}
