/*
 * Holds the data behind the per-app settings list in fixed list objects that another holder
 * references, so contents change by adding and clearing, never by swapping lists.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows of the per-app list. DragListAdapter holds these lists from its construction, so setData
 * fills them in place: texts, icons and package names run parallel, groupTags are the section
 * titles and appMap maps each package to its App.
 */
final class AppRegistry {
    final List itemTexts = new ArrayList();
    final List itemIcons = new ArrayList();
    final List packageNames = new ArrayList();
    final List groupTags = new ArrayList();
    final HashMap appMap = new HashMap();

    /**
     * Appends to what the lists already hold, so replacing old rows needs release first. The three
     * parallel lists must come with equal lengths, so that index i names one row.
     */
    void setData(List texts, List icons, List names, List tags, HashMap apps) {
        itemTexts.addAll(texts);
        itemIcons.addAll(icons);
        packageNames.addAll(names);
        groupTags.addAll(tags);
        appMap.putAll(apps);
    }

    /**
     * Empties the lists but keeps the same objects, so holders of them see an empty list.
     */
    void release() {
        itemTexts.clear();
        itemIcons.clear();
        packageNames.clear();
        groupTags.clear();
        appMap.clear();
    }
}
