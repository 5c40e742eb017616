// Stand-in for the old AdMob SDK's ad listener type (no ad is served, see AdView).
package com.google.ads;

public interface AdListener {
}
