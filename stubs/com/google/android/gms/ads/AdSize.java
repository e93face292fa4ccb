// Stand-in for Google's ads SDK (com.google.android.gms:play-services-ads), which no registry here
// serves: only the members this app calls. It shows no real ads and uses no network.
package com.google.android.gms.ads;

/** A banner's size in dp. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
