package com.example.compress.util;

import com.tencent.mmkv.MMKV;

/**
 * Boolean flags in the default MMKV store. MMKV.initialize must have run first (Myapplication).
 */
public class MkkvUtil {

    public static boolean GetBoolean(String key) {
        return MMKV.defaultMMKV().decodeBool(key);
    }

    public static void Putboolean(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }
}
