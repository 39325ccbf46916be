/*
 * Static screen-size helpers that read the resources' configuration and display metrics.
 */
package net.mivorio.dev260045.app525145;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** A tablet is a device whose shorter side is at least 600dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** The screen's width in pixels when the device is held upright, so its shorter side. */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The smaller side gives the same answer in both orientations: 1080 by 1920 yields 1080
        // either way.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
