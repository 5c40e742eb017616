// Stand-in for the old AdMob SDK's banner callbacks, which this stand-in never makes (no ad is
// served, see AdView).
package com.google.ads;

public interface c extends AdListener {
    void a();

    void b();
}
