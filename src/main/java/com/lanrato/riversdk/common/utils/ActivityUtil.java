/*
 * Checks whether an activity can still be used before a call goes on with it.
 */
package com.lanrato.riversdk.common.utils;

import android.app.Activity;

public class ActivityUtil {

    /**
     * True only for a non-null activity that is neither finishing nor destroyed.
     */
    public static boolean isValid(Activity activity) {
        // The null test runs first, so isFinishing and isDestroyed are never called on null;
        // isDestroyed needs API 17 or later.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
