/*
 * Reports an auth result of type T, or a failure, cancel or coded error.
 */
package com.lanrato.riversdk.core.auth.callback;

import java.util.Map;

public interface AuthCallback<T> {
    void onSuccess(T t);

    void onFailure(int errorCode, String message);

    void onCancel();

    void onError(int errorCode, String msg, Map<String, String> map);

}
