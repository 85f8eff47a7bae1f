package com.example.compress.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.UUID;

public class UUIDUtil {

    public static String GetUUID() {
        return UUID.randomUUID().toString();
    }

    // True if the package manager knows the package. On Android 11+ the manifest must list it in
    // <queries>, or it is reported as missing.
    public static boolean checkBaiduInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
