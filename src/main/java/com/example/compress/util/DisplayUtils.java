/*
 * Reads the screen width and converts dp to pixels, both from the display metrics of the context's
 * resources.
 */
package com.example.compress.util;

import android.content.Context;

public class DisplayUtils {

    // Width of the current display in pixels.
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5
        // = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
