/*
 * Shows a short Toast for a piece of text and does nothing when the context is null; the text
 * itself is passed on unchecked.
 */
package com.lanrato.riversdk.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Shows the text as a short Toast. Callers read the context from a WeakReference, so a null
     * context shows nothing.
     */
    public static void toastByData(Context context, String text) {
        if(context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
