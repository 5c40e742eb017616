// Stand-in for the old AdMob SDK's ad sizes: b is the banner.
package com.google.ads;

public final class g {
    public static final g b = new g();
}
