/*
 * Fetches icons for every app in a guide, in list order, and then signals that it is done. It
 * collects the same apps Guide_Activity lists, calls the loader's loadAppIcon on each one, and
 * sends message 2 through the loader's handler if there is one.
 */
package mobi.ralvoto.guide.loader;

import java.util.ArrayList;
import java.util.List;

import mobi.ralvoto.guide.model.AppInfo;
import mobi.ralvoto.guide.model.GuideInfo;

/**
 * Runs off the main thread: fetches the guide's icons into the cache, then tells the loader's
 * handler (what 2) that they are there.
 */
final class GuideSaveRunnable implements Runnable {
    final GuideLoader loader;
    final GuideInfo guideInfo;

    GuideSaveRunnable(GuideLoader loader, GuideInfo guideInfo) {
        this.loader = loader;
        this.guideInfo = guideInfo;
    }

    @Override
    public final void run() {
        List apps = new ArrayList();
        apps.add(guideInfo.getCurrentApp());
        // Options are read only when dependencies exist, which matches how the activity builds its
        // rows.
        if (guideInfo.getDependencies() != null) {
            apps.addAll(guideInfo.getDependencies());
            apps.addAll(guideInfo.getOptions());
        }
        for (int i = 0; i < apps.size(); i++) {
            loader.loadAppIcon((AppInfo) apps.get(i));
        }
        if (loader.handler != null) {
            loader.handler.sendEmptyMessage(2);
        }
    }
}
