/*
 * Reports a social result of type T, or a failure, cancel or error.
 */
package com.lanrato.riversdk.core.social.callback;

import java.util.Map;

public interface SocialCallback<T> {
    void onSuccess(T res);

    void onFailure(int code, String msg);

    void onCancel();

    void onError(int errCode, String msg, Map<String, Object> map);

}
