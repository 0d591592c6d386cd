/*
 * Writes a debug log line; a null message is logged as the text null.
 */
package com.valnedor.zjwt.util;

import android.util.Log;

public class DebugUtil {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
