/*
 * Value object for one status bar icon: every field but visible is fixed at construction, and
 * toString prints it for logs.
 */
package mobi.ralvoto.launcher.plugin.notifications.internal;

/**
 * An icon of the status bar: a drawable id in the resources of iconPackage, its level, and the
 * count drawn over it.
 */
public final class StatusBarIcon {
    public final String iconPackage;
    public final int iconId;
    public final int iconLevel;
    public final int number;
    public final CharSequence contentDescription;
    /**
     * New icons start visible; this is the only field that can change after construction.
     */
    public boolean visible = true;

    public StatusBarIcon(String iconPackage, int iconId, int iconLevel, int number,
            CharSequence contentDescription) {
        this.iconPackage = iconPackage;
        this.iconId = iconId;
        this.iconLevel = iconLevel;
        this.number = number;
        this.contentDescription = contentDescription;
    }

    @Override
    public final String toString() {
        // The id is printed in hex, e.g. iconId 2130837505 shows as 0x7f020001.
        return "StatusBarIcon(pkg=" + iconPackage + " id=0x" + Integer.toHexString(iconId)
                + " level=" + iconLevel + " visible=" + visible + " num=" + number + ")";
    }
}
