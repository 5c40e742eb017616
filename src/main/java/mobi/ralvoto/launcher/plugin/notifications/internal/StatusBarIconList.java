/*
 * Keeps two parallel lists, slot names and icons, that are indexed together. Icons are set or
 * cleared by index, and getViewIndex maps a slot index to its position among the non-empty slots.
 */
package mobi.ralvoto.launcher.plugin.notifications.internal;

import java.util.ArrayList;

/**
 * The status bar's icon slots in display order, each holding an icon or null.
 */
public final class StatusBarIconList {
    private final ArrayList<String> slots = new ArrayList<String>();
    private final ArrayList<StatusBarIcon> icons = new ArrayList<StatusBarIcon>();

    public final int size() {
        return slots.size();
    }

    public final String getSlotName(int index) {
        return slots.get(index);
    }

    public final StatusBarIcon getIcon(int index) {
        return icons.get(index);
    }

    public final void setIcon(int index, StatusBarIcon icon) {
        // The index must be below size(); set replaces in place and never grows the list.
        icons.set(index, icon);
    }

    public final void removeIcon(int index) {
        // Removal leaves a null in the slot instead of shifting, so later slot indexes stay the
        // same.
        icons.set(index, null);
    }

    /** The position of the slot's view among the icons shown, which skips empty slots. */
    public final int getViewIndex(int index) {
        // Counts the non-null icons before the index, e.g. icons [A, null, B, C] and index 3 give
        // 2.
        int count = 0;
        for (int i = 0; i < index; i++) {
            if (icons.get(i) != null) {
                count++;
            }
        }
        return count;
    }

}
