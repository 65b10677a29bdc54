package com.lanrato.riversdk.core.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrato.riversdk.component.core.model.PlatformInfo;
import com.lanrato.riversdk.component.handler.ComponentHandler;
import com.lanrato.riversdk.core.auth.callback.AuthCallback;

/**
 * Base type for one platform's login channel. AuthManager casts the handler registered for a
 * platform to this type, so each registered auth handler must extend it.
 */
public abstract class AuthHandler implements ComponentHandler {

    /**
     * @param context
     * @param platformEntry      渠道配置实体类
     * @param authCallback       回调
     */
    public abstract void init(Context context, PlatformInfo.PlatformEntry platformEntry, AuthCallback<Integer> authCallback);

    /**
     * @param activity
     * @param platformEntry      渠道配置实体类
     * @param authType           授权类型
     * @param authCallback       回调
     */
    public abstract void authorize(Activity activity, PlatformInfo.PlatformEntry platformEntry, int authType, AuthCallback<Bundle> authCallback);

    /**
     * @param activity
     * @param platformEntry      渠道配置实体类
     * @param authType           授权类型
     * @param authParams         授权参数
     * @param authCallback       回调
     */
    public abstract void authorize(Activity activity, PlatformInfo.PlatformEntry platformEntry, int authType, Bundle authParams, AuthCallback<Bundle> authCallback);

    /**
     * 处理 onActivityResult 的返回结果
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public abstract void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Called through AuthManager.dispose only when the AUTH component reports the request's
     * platform as checked. Releases whatever the handler set up in init.
     */
    public abstract void dispose(Context context);

}
