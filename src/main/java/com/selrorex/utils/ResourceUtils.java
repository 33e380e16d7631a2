/*
 * Converts density-independent pixels to whole pixels, rounded to the nearest: 15 dp at density
 * 1.5 is 22.5, which rounds to 23.
 */
package com.selrorex.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public final class ResourceUtils {

    public static int convertDpToPx(Resources resources, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }
}
