/*
 * Builds platform insets by passing the four edge values straight to android.graphics.Insets.of.
 */
package unnamed;

import android.graphics.Insets;

/**
 * Makes platform Insets.
 */
public final class PlatformInsets {
    private PlatformInsets() {
    }

    public static Insets of(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }
}
