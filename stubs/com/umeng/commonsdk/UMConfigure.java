/*
 * Stand-in for the UMeng analytics SDK's UMConfigure (com.umeng.umsdk:common). The served SDK's
 * classes carry bytecode that the JVM's verifier rejects, so it cannot run under Robolectric; an
 * analytics service is not rebuilt here. These calls only record that setup ran and send nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appkey, String channel) {
        if (logEnabled) Log.d("UMConfigure", "preInit " + channel);
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) Log.d("UMConfigure", "init " + channel);
    }
}
