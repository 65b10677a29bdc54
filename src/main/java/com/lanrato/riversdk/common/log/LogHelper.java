/*
 * Passes each tag and message straight to Android's Log.d, adding nothing of its own.
 */
package com.lanrato.riversdk.common.log;

import android.util.Log;

/**
 * Writes the SDK's debug lines to Android's log.
 */
public class LogHelper {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
