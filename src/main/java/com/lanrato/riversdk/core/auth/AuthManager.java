/*
 * Routes authorization calls to the AuthHandler registered for each platform in the shared
 * ComponentRegistry. Each method reads the platform from the AuthRequest and asks the AUTH
 * component to check it. If the check passes, it looks up the handler and the PlatformInfo entry
 * under that same platform key and forwards the call. A null request makes every method return
 * without doing anything. Handlers are set up through init and released through dispose.
 */
package com.lanrato.riversdk.core.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.common.utils.ActivityUtil;
import com.lanrato.riversdk.component.core.ComponentRegistry;
import com.lanrato.riversdk.component.core.model.ComponentType;
import com.lanrato.riversdk.component.core.model.PlatformInfo;
import com.lanrato.riversdk.core.auth.request.AuthRequest;

public class AuthManager extends ComponentRegistry {
    private static final String TAG = "RiverAuthHandler";
    /**
     * Declared volatile so that the double-checked locking in getInstance gives other threads a
     * fully built instance.
     */
    private static volatile AuthManager instance;

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        // The outer null test skips the lock once the singleton exists; the inner test stops two
        // threads that both saw null from each creating an instance.
        if (null == instance) {
            synchronized (AuthManager.class) {
                if (null == instance) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    public void init(final Context context, AuthRequest request) {
        LogHelper.d(TAG, "init");
        if(request != null) {
            // If the platform fails the check, init does nothing and the callback is never called.
            if (getComponent(ComponentType.AUTH).checked(request.getPlatform())) {
                ((AuthHandler) authHandlers.get(request.getPlatform())).init(context, PlatformInfo.platformEntries.get(request.getPlatform()), request.getCallback());
            }
        }
    }

    public void authorize(Activity activity, int authType, AuthRequest request) {
        // Passes a new empty Bundle, so this overload never hands the handler null auth
        // parameters.
        authorize(activity, authType, new Bundle(), request);
    }

    public void authorize(Activity activity, int authType, Bundle authParams, AuthRequest request) {
        LogHelper.d(TAG, "auth type=" + authType);
        // A null request or an invalid activity returns without any callback; only a failed
        // platform check reports an error.
        if(request != null && ActivityUtil.isValid(activity)) {
            if(getComponent(ComponentType.AUTH).checked(request.getPlatform())) {
                AuthHandler handler = (AuthHandler) authHandlers.get(request.getPlatform());
                PlatformInfo.PlatformEntry platformEntry = PlatformInfo.platformEntries.get(request.getPlatform());
                handler.authorize(activity, platformEntry, authType, authParams, request.getCallback());
            } else {
                if(request.getCallback() != null) {
                    // A failed check reports code 0 with a fixed message, and only when the
                    // request carries a callback.
                    request.getCallback().onFailure(0, "params error!!");
                }
            }
        }
    }

    /**
     * 将 onActivityResult 的返回结果转发给对应渠道
     *
     */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, AuthRequest request) {
        LogHelper.d(TAG, "onActivityResult");
        if(request != null) {
            // Unlike authorize, this does not check the activity before forwarding the result.
            if (getComponent(ComponentType.AUTH).checked(request.getPlatform())) {
                ((AuthHandler) authHandlers.get(request.getPlatform())).handleActivityResult(activity, requestCode, resultCode, data);
            }
        }
    }

    public void dispose(Context context, AuthRequest request) {
        LogHelper.d(TAG, "dispose");
        if(request != null) {
            if (getComponent(ComponentType.AUTH).checked(request.getPlatform())) {
                ((AuthHandler) authHandlers.get(request.getPlatform())).dispose(context);
            }
        }
    }
}
