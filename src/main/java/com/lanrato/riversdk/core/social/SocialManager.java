/*
 * Sends social operations (profile info, messages, shares, friend queries, login and account
 * binding) to the SocialHandler registered for the request's platform. Every method drops a null
 * request. The methods that take an Activity also require ActivityUtil.isValid(activity) before
 * asking the SOCIAL component to check the platform. When the check passes, the handler and the
 * PlatformInfo entry are fetched under the same platform key, and the caller's callback is passed
 * on unchanged. A failed check gives no callback at all, so a caller waiting for a result gets
 * nothing back.
 */
package com.lanrato.riversdk.core.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrato.riversdk.common.utils.ActivityUtil;
import com.lanrato.riversdk.common.utils.ToastUtil;
import com.lanrato.riversdk.component.core.ComponentRegistry;
import com.lanrato.riversdk.component.core.model.ComponentType;
import com.lanrato.riversdk.component.core.model.PlatformInfo;
import com.lanrato.riversdk.core.social.request.SocialRequest;
import com.lanrato.riversdk.core.social.model.ShareContent;
import com.lanrato.riversdk.core.social.callback.SocialCallback;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SocialManager extends ComponentRegistry {
    /**
     * Declared volatile so that the double-checked locking in getInstance gives other threads a
     * fully built instance.
     */
    private static volatile SocialManager instance;

    private SocialManager() {

    }

    public static SocialManager getInstance() {
        // The outer null test avoids locking after the first creation; the inner test inside the
        // lock makes sure only one instance is ever built.
        if (null == instance) {
            synchronized (SocialManager.class) {
                if (null == instance) {
                    instance = new SocialManager();
                }
            }
        }

        return instance;
    }

    /**
     * @param activity
     * @param request     请求封装对象
     * @param extra       附加参数,如需要
     * @param callback
     */
    public void requestInfo(Activity activity, SocialRequest request, String extra, SocialCallback<Bundle> callback) {
        if(request != null) {
            // The activity test runs first, so an invalid activity returns before the platform
            // check runs; extra goes to the handler exactly as given.
            if (ActivityUtil.isValid(activity) && getComponent(ComponentType.SOCIAL).checked(request.getPlatform())) {
                ((SocialHandler) socialHandlers.get(request.getPlatform())).requestInfo(activity, PlatformInfo.platformEntries.get(request.getPlatform()), extra, callback);
            }
        }
    }

    /**
     * 发送消息
     *
     * @param activity
     * @param request     请求封装对象
     * @param to          对方ID
     * @param message     消息
     * @param callback
     */
    public void sendMessage(Activity activity, SocialRequest request, String to, String message, SocialCallback<Bundle> callback) {
        if(request != null) {
            // The recipient and message are passed on without any check here; any validation of
            // them is left to the handler.
            if (ActivityUtil.isValid(activity) && getComponent(ComponentType.SOCIAL).checked(request.getPlatform())) {
                ((SocialHandler) socialHandlers.get(request.getPlatform())).sendMessage(activity, PlatformInfo.platformEntries.get(request.getPlatform()), to, message, callback);
            }
        }
    }

    /**
     * @param activity
     * @param request     请求封装对象
     * @param shareContent
     * @param callback
     */
    public void share(Activity activity, SocialRequest request, ShareContent shareContent, SocialCallback<Bundle> callback) {
        if(request != null) {
            // shareContent is forwarded as it is, so a null value reaches the handler.
            if (ActivityUtil.isValid(activity) && getComponent(ComponentType.SOCIAL).checked(request.getPlatform())) {
                ((SocialHandler) socialHandlers.get(request.getPlatform())).share(activity, PlatformInfo.platformEntries.get(request.getPlatform()), shareContent, callback);
            }
        }
    }

    /**
     * @param context
     * @param request   请求封装对象
     * @param callback
     */
    public void queryFriends(Context context, SocialRequest request, SocialCallback<Bundle[]> callback) {
        if(request != null) {
            // Friend queries take a Context rather than an Activity, so no validity check applies;
            // results arrive as a Bundle array through the callback.
            if (getComponent(ComponentType.SOCIAL).checked(request.getPlatform())) {
                ((SocialHandler) socialHandlers.get(request.getPlatform())).queryFriends(context, PlatformInfo.platformEntries.get(request.getPlatform()), callback);
            }
        }
    }

    /**
     * @param context
     * @param request   请求封装对象
     * @param callback
     */
    public void queryGameFriends(Context context, SocialRequest request, SocialCallback<Bundle[]> callback) {
        if(request != null) {
            // Gated the same way as queryFriends; only the handler method called is different.
            if (getComponent(ComponentType.SOCIAL).checked(request.getPlatform())) {
                ((SocialHandler) socialHandlers.get(request.getPlatform())).queryGameFriends(context, PlatformInfo.platformEntries.get(request.getPlatform()), callback);
            }
        }
    }

    /**
     * 定向分享
     * @param activity
     * @param request     请求封装对象
     * @param title       标题
     * @param message     消息
     * @param csUserIds   对方ID集合
     * @param callback
     */
    public void shareWithTargets(Activity activity, SocialRequest request, String title, String message, String[] csUserIds, SocialCallback<Bundle> callback) {
        if(request != null) {
            // This overload sends no link; the overload below adds a url argument and is otherwise
            // gated the same way.
            if (ActivityUtil.isValid(activity) && getComponent(ComponentType.SOCIAL).checked(request.getPlatform())) {
                ((SocialHandler) socialHandlers.get(request.getPlatform())).shareWithTargets(activity, PlatformInfo.platformEntries.get(request.getPlatform()), title, message, csUserIds, callback);
            }
        }
    }

    /**
     * 定向分享
     * @param activity
     * @param request     请求封装对象
     * @param title       标题
     * @param message     消息
     * @param url         目标链接
     * @param csUserIds   对方ID集合
     * @param callback
     */
    public void shareWithTargets(Activity activity, SocialRequest request, String title, String message, String url, String[] csUserIds, SocialCallback<Bundle> callback) {
        if(request != null) {
            // Same checks as the overload without a url; both url and csUserIds are forwarded
            // unchecked.
            if (ActivityUtil.isValid(activity) && getComponent(ComponentType.SOCIAL).checked(request.getPlatform())) {
                ((SocialHandler) socialHandlers.get(request.getPlatform())).shareWithTargets(activity, PlatformInfo.platformEntries.get(request.getPlatform()), title, message, url, csUserIds, callback);
            }
        }
    }

    /**
     * 登录，失败、取消或出错时弹出提示
     * @param activity
     * @param request   请求封装对象
     */
    public void loginWithToast(final Activity activity, SocialRequest request) {
        if(request != null) {
            if (ActivityUtil.isValid(activity)) {
                // The handler gets the activity through reference.get(), which still returns it
                // here because the parameter holds it strongly. The callback below captures only
                // the weak reference, so a login that takes a long time does not by itself keep
                // the Activity alive.
                final WeakReference<Activity> reference = new WeakReference<>(activity);
                // If the platform fails the check, the user sees no toast, unlike the failure
                // paths in the callback.
                if (getComponent(ComponentType.SOCIAL).checked(request.getPlatform())) {
                    SocialHandler handler = (SocialHandler) socialHandlers.get(request.getPlatform());
                    PlatformInfo.PlatformEntry platformEntry = PlatformInfo.platformEntries.get(request.getPlatform());
                    handler.login(reference.get(), platformEntry, new SocialCallback<Bundle>() {
                        // A successful login shows no toast, and its result Bundle is not used
                        // here.
                        @Override
                        public void onSuccess(Bundle res) {

                        }

                        @Override
                        public void onFailure(int code, String message) {
                            // Shows the handler's message; reference.get() may return null by now
                            // if the Activity has been collected.
                            ToastUtil.toastByData(reference.get(), message);
                        }

                        @Override
                        public void onCancel() {
                            // A cancel has no message from the handler, so a fixed text is shown
                            // instead.
                            ToastUtil.toastByData(reference.get(), "user cancel!");
                        }

                        @Override
                        public void onError(int code, String message, Map<String, Object> map) {
                            // Errors show only the message; the details map is ignored.
                            ToastUtil.toastByData(reference.get(), message);
                        }

                    });
                }
            }
        }
    }

    /**
     * 绑定账号
     * @param activity
     * @param extra       附加参数
     * @param request   请求封装对象
     * @param callback
     */
    public void bindAccount(final Activity activity, String extra, SocialRequest request, SocialCallback<Bundle> callback) {
        // bindAccount takes extra before request, unlike requestInfo, which takes request first;
        // in both, extra goes straight to the handler.
        if(request != null) {
            if (ActivityUtil.isValid(activity)) {
                if (getComponent(ComponentType.SOCIAL).checked(request.getPlatform())) {
                    SocialHandler handler = (SocialHandler) socialHandlers.get(request.getPlatform());
                    PlatformInfo.PlatformEntry platformEntry = PlatformInfo.platformEntries.get(request.getPlatform());
                    handler.bindAccount(activity, platformEntry, extra, callback);
                }
            }
        }
    }

    /**
     * 将 onActivityResult 的返回结果转发给对应渠道
     *
     */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, SocialRequest request) {
        if(request != null) {
            // The activity is not validated here, so only a null request or a failed check stops
            // the result from being forwarded.
            if (getComponent(ComponentType.SOCIAL).checked(request.getPlatform())) {
                ((SocialHandler) socialHandlers.get(request.getPlatform())).handleActivityResult(activity, requestCode, resultCode, data);
            }
        }
    }

    /**
     * 销毁方法
     *
     * @param context
     * @param request
     */
    public void dispose(Context context, SocialRequest request) {
        if(request != null) {
            // Only the handler for the request's platform gets dispose; handlers for other
            // platforms are not called.
            if (getComponent(ComponentType.SOCIAL).checked(request.getPlatform())) {
                ((SocialHandler) socialHandlers.get(request.getPlatform())).dispose(context);
            }
        }
    }

}
