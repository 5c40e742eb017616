/*
 * Checks how DragListAdapter moves rows between the two sections of a list held in an AppRegistry,
 * and which apps it reports as switched through its callback. Each test builds the registry's
 * parallel lists through adapter(), calls moveItem or dropItem, then reads registry.itemTexts for
 * the new order and moves for the reports. When one test needs a second adapter, it calls release
 * on the shared registry before building it.
 */
package mobi.ralvoto.launcher.plugin.notifications;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobi.ralvoto.launcher.plugin.notifications.config.App;

@RunWith(RobolectricTestRunner.class)
public class DragListAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final String in = context.getString(R.string.elp_notification_in_notification_center);
    private final String out = context.getString(R.string.elp_notification_not_in_notification_center);
    /**
     * One registry is shared by every adapter built in a test, which is why release is called
     * before a second adapter is built.
     */
    private final AppRegistry registry = new AppRegistry();
    /**
     * Collects one "package on" or "package off" entry per callback, in call order, across all
     * adapters of a test.
     */
    private final List<String> moves = new ArrayList<>();

    /** The list as the load task hands it over: a section of apps that are on, then those off. */
    private DragListAdapter adapter(List<String> on, List<String> off) {
        DragListAdapter adapter = new DragListAdapter(context, registry, 0, 0);
        // Only the package and whether it now lands in the centre section are recorded; the other
        // callback arguments are ignored.
        adapter.setCallback((inCenter, outOfCenter, text, packageName) -> moves.add(packageName + (inCenter ? " on" : " off")));
        List texts = new ArrayList();
        List icons = new ArrayList();
        List names = new ArrayList();
        // Each section adds a title row with a null icon and name, followed by one row per app,
        // keeping texts, icons and names index-aligned; for on = [a1, a2] with off empty, texts
        // become [in, a1, a2, out].
        for (List<String> section : Arrays.asList(on, off)) {
            texts.add(section == on ? in : out);
            icons.add(null);
            names.add(null);
            for (String app : section) {
                texts.add(app);
                icons.add(new ColorDrawable());
                names.add(app);
            }
        }
        // The titles list names both section headers, and the map passed is empty.
        registry.setData(texts, icons, names, Arrays.asList(in, out), new HashMap());
        // initData gets the section sizes, and 0 is allowed for an empty section.
        adapter.initData(on.size(), off.size());
        return adapter;
    }

    private static App app(boolean on) {
        App app = new App();
        app.on = on ? 1 : 0;
        return app;
    }

    @Test
    public void draggingARowIntoTheOtherSectionSwitchesItsApp() {
        DragListAdapter adapter = adapter(Arrays.asList("a1", "a2", "b1"), new ArrayList<String>());
        // List positions count the header view above the rows.
        adapter.moveItem(3, 5);
        assertEquals(Arrays.asList("a2 off"), moves);
        assertEquals(Arrays.asList(in, "a1", "b1", out, "a2"), registry.itemTexts);
    }

    @Test
    public void rowsLandNextToASectionHoldingOnlyItsNoneRow() {
        DragListAdapter adapter = adapter(Arrays.asList("a1", "a2"), new ArrayList<String>());
        // With the off section empty, a dropped a1 lands directly under out while a2 stays in the
        // on section.
        adapter.dropItem("a1", "a1", app(false));
        assertEquals(Arrays.asList(in, "a2", out, "a1"), registry.itemTexts);

        // A row put above the "none" row of the other section replaces it.
        registry.release();
        adapter = adapter(new ArrayList<String>(), Arrays.asList("b1", "b2"));
        // With the on section empty, its none row is at position 2 and b1 is at position 4, so b1
        // takes the none row's place and is reported as on.
        adapter.moveItem(4, 2);
        assertEquals(Arrays.asList(in, "b1", out, "b2"), registry.itemTexts);
        assertEquals(Arrays.asList("b1 on"), moves);
    }

    @Test
    public void aSectionEmptiedByADragShowsItsNoneRow() {
        String none = context.getString(R.string.elp_notification_none);
        DragListAdapter adapter = adapter(Arrays.asList("a1"), new ArrayList<String>());
        // In [in, a1, out, none], position 2 is a1 and position 3 is out; a1 replaces none under
        // out, and the emptied on section gets a none row of its own.
        adapter.moveItem(2, 3);
        assertEquals(Arrays.asList(in, none, out, "a1"), registry.itemTexts);

        // The last row dragged up out of section B: the drag's old position now names B's title,
        // and the dragged row sits one above it.
        registry.release();
        adapter = adapter(new ArrayList<String>(), Arrays.asList("b1"));
        // In [in, none, out, b1], position 4 is b1 and position 3 is the out title, so b1 moves up
        // into the on section and B shows none.
        adapter.moveItem(4, 3);
        assertEquals(Arrays.asList(in, "b1", out, none), registry.itemTexts);
        // Because the expected list is the same as before, a move starting on the title row leaves
        // the rows where they are.
        adapter.moveItem(3, 2);
        assertEquals(Arrays.asList(in, "b1", out, none), registry.itemTexts);
    }
}
