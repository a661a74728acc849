// Stand-in for the ad service SDK, which no registry here serves: a banner's size in dp, where a
// width of -1 takes the parent's full width.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Fixed 50 dp high, unlike the SDK's screen-based height.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
