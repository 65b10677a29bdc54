/*
 * Records callback outcomes as plain text, so a result can be compared with one assertEquals or
 * printed. Each call overwrites outcome, so only the last outcome survives, while value changes
 * only on success and keeps the last successful result.
 */
package com.lanrato.riversdk;

import com.lanrato.riversdk.core.auth.callback.AuthCallback;
import com.lanrato.riversdk.core.social.callback.SocialCallback;

import java.util.Arrays;
import java.util.Map;

/**
 * Keeps what a callback was told: the success value, and every outcome as one line.
 */
public class RecordingCallback<T> implements SocialCallback<T> {
    public T value;
    public String outcome;

    @Override
    public void onSuccess(T res) {
        value = res;
        // A Bundle[] is an Object[], so friend lists print element by element, for example
        // [Bundle[{id=ann}], Bundle[{id=bob}]].
        outcome = "success " + (res instanceof Object[] ? Arrays.toString((Object[]) res) : res);
    }

    @Override
    public void onFailure(int code, String msg) {
        outcome = "failure " + code + " " + msg;
    }

    @Override
    public void onCancel() {
        outcome = "cancel";
    }

    @Override
    public void onError(int errCode, String msg, Map<String, Object> map) {
        outcome = "error " + errCode + " " + msg;
    }

    /** The same record, as an auth callback. */
    public AuthCallback<T> auth() {
        return new AuthCallback<T>() {
            @Override
            public void onSuccess(T t) {
                RecordingCallback.this.onSuccess(t);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                RecordingCallback.this.onFailure(errorCode, message);
            }

            @Override
            public void onCancel() {
                RecordingCallback.this.onCancel();
            }

            @Override
            public void onError(int errorCode, String msg, Map<String, String> map) {
                // AuthCallback's map holds Strings rather than Objects, and the record ignores the
                // map anyway, so null is passed on.
                RecordingCallback.this.onError(errorCode, msg, null);
            }
        };
    }
}
