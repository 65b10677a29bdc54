/*
 * Defines the calls that one platform's social channel must answer, each given the platform's
 * entry and a callback. Single results come back as a Bundle and friend lists as a Bundle array.
 * handleActivityResult and dispose get no entry and no callback, so any state they touch lives in
 * the handler itself, as StubSocialHandler's login flag does.
 */
package com.lanrato.riversdk.core.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrato.riversdk.component.core.model.PlatformInfo;
import com.lanrato.riversdk.component.handler.ComponentHandler;
import com.lanrato.riversdk.core.social.callback.SocialCallback;
import com.lanrato.riversdk.core.social.model.ShareContent;

/**
 * Base type for one platform's social channel. SocialManager casts the handler registered for a
 * platform to this type, so each registered social handler must extend it. Each platformEntry is
 * the platform's 渠道配置实体类.
 */
public abstract class SocialHandler implements ComponentHandler {

    public abstract void requestInfo(Activity activity, PlatformInfo.PlatformEntry platformEntry, String extra, SocialCallback<Bundle> callback);

    public abstract void sendMessage(Activity activity, PlatformInfo.PlatformEntry platformEntry, String to, String message, SocialCallback<Bundle> callback);

    public abstract void share(Activity activity, PlatformInfo.PlatformEntry platformEntry, ShareContent shareContent, SocialCallback<Bundle> callback);

    /**
     * Takes a Context rather than an Activity; StubSocialHandler answers with one Bundle per
     * friend id.
     */
    public abstract void queryFriends(Context context, PlatformInfo.PlatformEntry platformEntry, SocialCallback<Bundle[]> callback);

    public abstract void queryGameFriends(Context context, PlatformInfo.PlatformEntry platformEntry, SocialCallback<Bundle[]> callback);

    /**
     * This is the overload without a url; StubSocialHandler forwards it to the one below with a
     * null url.
     */
    public abstract void shareWithTargets(Activity activity, PlatformInfo.PlatformEntry platformEntry, String title, String message, String[] csUserIds, SocialCallback<Bundle> callback);

    public abstract void shareWithTargets(Activity activity, PlatformInfo.PlatformEntry platformEntry, String title, String message, String url, String[] csUserIds, SocialCallback<Bundle> callback);

    /**
     * In StubSocialHandler, login is what lets bindAccount succeed, and dispose undoes it.
     */
    public abstract void login(Activity activity, PlatformInfo.PlatformEntry platformEntry, SocialCallback<Bundle> callback);

    public abstract void bindAccount(Activity activity, PlatformInfo.PlatformEntry platformEntry, String extra, SocialCallback<Bundle> callback);

    /**
     * 处理 onActivityResult 的返回结果
     */
    public abstract void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void dispose(Context context);

}
