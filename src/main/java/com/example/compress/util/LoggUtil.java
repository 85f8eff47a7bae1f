/*
 * Shows a short toast with the given message in the given context.
 */
package com.example.compress.util;

import android.content.Context;
import android.widget.Toast;

public class LoggUtil {

    public static void Toa(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
