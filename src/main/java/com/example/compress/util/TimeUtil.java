package com.example.compress.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Current time as "yyyy-MM-dd_HH-mm-ss". It is shown as a creation time and also used as a
     * default file name, so it holds no ':' or '/'.
     */
    public static String CreatTime() {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
    }
}
