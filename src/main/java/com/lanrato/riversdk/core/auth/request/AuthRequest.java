/*
 * Pairs a platform key with a callback whose result type stays open until a manager reads it.
 */
package com.lanrato.riversdk.core.auth.request;

import com.lanrato.riversdk.core.auth.callback.AuthCallback;

/**
 * Names the platform of an auth call and carries the caller's callback.
 */
public class AuthRequest {
    private final String platform;
    private final AuthCallback<?> callback;

    public AuthRequest(String platform, AuthCallback<?> callback) {
        this.platform = platform;
        this.callback = callback;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * The callback typed for the call that hands it on: init reports an Integer, authorize a
     * Bundle.
     */
    @SuppressWarnings("unchecked")
    public <T> AuthCallback<T> getCallback() {
        // The cast is unchecked: nothing verifies the callback's real type argument, so a caller
        // must ask for the type the callback was built with.
        return (AuthCallback<T>) callback;
    }
}
