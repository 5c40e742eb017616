/*
 * Parcelable creator that rebuilds App objects through App's Parcel constructor and allocates App
 * arrays.
 */
package mobi.ralvoto.launcher.plugin.notifications.config;

import android.os.Parcel;
import android.os.Parcelable;

final class AppCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new App(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new App[size];
    }
}
