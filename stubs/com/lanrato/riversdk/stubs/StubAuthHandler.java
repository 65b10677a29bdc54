package com.lanrato.riversdk.stubs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrato.riversdk.component.core.model.PlatformInfo;
import com.lanrato.riversdk.core.auth.AuthHandler;
import com.lanrato.riversdk.core.auth.callback.AuthCallback;

/**
 * Stand-in for a platform's login SDK, which can't be had here. init reports the entry's numeric
 * "appId" setting and makes the channel ready; authorize answers with the auth params, the
 * platform's key and the auth type, and fails until init has run or after dispose.
 */
public class StubAuthHandler extends AuthHandler {
    private boolean ready;
    /** What the last handleActivityResult got. */
    public int requestCode;
    public int resultCode;

    @Override
    public void init(Context context, PlatformInfo.PlatformEntry platformEntry, AuthCallback<Integer> authCallback) {
        ready = true;
        authCallback.onSuccess(Integer.valueOf(platformEntry.getSetting("appId")));
    }

    @Override
    public void authorize(Activity activity, PlatformInfo.PlatformEntry platformEntry, int authType, AuthCallback<Bundle> authCallback) {
        authorize(activity, platformEntry, authType, new Bundle(), authCallback);
    }

    @Override
    public void authorize(Activity activity, PlatformInfo.PlatformEntry platformEntry, int authType, Bundle authParams, AuthCallback<Bundle> authCallback) {
        if(!ready) {
            authCallback.onFailure(1, platformEntry.getKey() + " is not initialized");
            return;
        }
        Bundle result = new Bundle(authParams);
        result.putString("platform", platformEntry.getKey());
        result.putInt("authType", authType);
        authCallback.onSuccess(result);
    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }

    @Override
    public void dispose(Context context) {
        ready = false;
    }
}
