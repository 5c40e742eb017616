// Stand-in for the old AdMob SDK's ad request (no ad is served, see AdView).
package com.google.ads;

public class AdRequest {
}
