package com.lanrato.riversdk.stubs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrato.riversdk.component.core.model.PlatformInfo;
import com.lanrato.riversdk.core.social.SocialHandler;
import com.lanrato.riversdk.core.social.callback.SocialCallback;
import com.lanrato.riversdk.core.social.model.ShareContent;

/**
 * Stand-in for a platform's social SDK, which can't be had here. Each call answers with what it
 * was given; friends and game friends are the entry's comma-separated "friends" and "gameFriends"
 * settings. login makes the channel ready, bindAccount fails until then, dispose clears it.
 */
public class StubSocialHandler extends SocialHandler {
    private boolean loggedIn;
    /** What the last handleActivityResult got. */
    public int requestCode;
    public int resultCode;

    @Override
    public void requestInfo(Activity activity, PlatformInfo.PlatformEntry platformEntry, String extra, SocialCallback<Bundle> callback) {
        callback.onSuccess(bundle("platform", platformEntry.getKey(), "extra", extra));
    }

    @Override
    public void sendMessage(Activity activity, PlatformInfo.PlatformEntry platformEntry, String to, String message, SocialCallback<Bundle> callback) {
        callback.onSuccess(bundle("to", to, "message", message));
    }

    @Override
    public void share(Activity activity, PlatformInfo.PlatformEntry platformEntry, ShareContent shareContent, SocialCallback<Bundle> callback) {
        callback.onSuccess(bundle("title", shareContent.getTitle(), "message", shareContent.getMessage(), "url", shareContent.getUrl()));
    }

    @Override
    public void queryFriends(Context context, PlatformInfo.PlatformEntry platformEntry, SocialCallback<Bundle[]> callback) {
        callback.onSuccess(friends(platformEntry.getSetting("friends")));
    }

    @Override
    public void queryGameFriends(Context context, PlatformInfo.PlatformEntry platformEntry, SocialCallback<Bundle[]> callback) {
        callback.onSuccess(friends(platformEntry.getSetting("gameFriends")));
    }

    @Override
    public void shareWithTargets(Activity activity, PlatformInfo.PlatformEntry platformEntry, String title, String message, String[] csUserIds, SocialCallback<Bundle> callback) {
        shareWithTargets(activity, platformEntry, title, message, null, csUserIds, callback);
    }

    @Override
    public void shareWithTargets(Activity activity, PlatformInfo.PlatformEntry platformEntry, String title, String message, String url, String[] csUserIds, SocialCallback<Bundle> callback) {
        Bundle result = bundle("title", title, "message", message, "url", url);
        result.putStringArray("targets", csUserIds);
        callback.onSuccess(result);
    }

    @Override
    public void login(Activity activity, PlatformInfo.PlatformEntry platformEntry, SocialCallback<Bundle> callback) {
        loggedIn = true;
        callback.onSuccess(bundle("platform", platformEntry.getKey()));
    }

    @Override
    public void bindAccount(Activity activity, PlatformInfo.PlatformEntry platformEntry, String extra, SocialCallback<Bundle> callback) {
        if(loggedIn) {
            callback.onSuccess(bundle("platform", platformEntry.getKey(), "extra", extra));
        } else {
            callback.onFailure(1, "not logged in to " + platformEntry.getKey());
        }
    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }

    @Override
    public void dispose(Context context) {
        loggedIn = false;
    }

    private static Bundle[] friends(String ids) {
        String[] split = ids == null || ids.isEmpty() ? new String[0] : ids.split(",");
        Bundle[] friends = new Bundle[split.length];
        for (int i = 0; i < split.length; i++) {
            friends[i] = bundle("id", split[i]);
        }
        return friends;
    }

    private static Bundle bundle(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }
}
