/*
 * Runs the README's flow once under Robolectric and prints each outcome. Nothing is asserted, so
 * the run passes whatever the outcomes are, and a callback that is never called prints as null.
 */
package com.lanrato.riversdk;

import android.app.Activity;
import android.os.Bundle;

import com.lanrato.riversdk.component.core.ComponentRegistry;
import com.lanrato.riversdk.component.core.model.ComponentType;
import com.lanrato.riversdk.component.core.model.PlatformInfo;
import com.lanrato.riversdk.core.auth.AuthManager;
import com.lanrato.riversdk.core.auth.request.AuthRequest;
import com.lanrato.riversdk.core.social.SocialManager;
import com.lanrato.riversdk.core.social.model.ShareContent;
import com.lanrato.riversdk.core.social.request.SocialRequest;
import com.lanrato.riversdk.stubs.StubAuthHandler;
import com.lanrato.riversdk.stubs.StubSocialHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The README's example: registers the stand-in channel for a platform, calls the managers as a
 * game would and prints each result. Run: mvn -B test -Dtest=RiverExample
 */
@RunWith(RobolectricTestRunner.class)
public class RiverExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One entry serves both registrations below; its appId and friends settings are what
        // StubAuthHandler.init and StubSocialHandler.queryFriends read.
        PlatformInfo.PlatformEntry demo = new PlatformInfo.PlatformEntry("demo", Map.of("appId", "1001", "friends", "ann,bob"));
        ComponentRegistry.register(ComponentType.AUTH, demo, new StubAuthHandler());
        ComponentRegistry.register(ComponentType.SOCIAL, demo, new StubSocialHandler());

        RecordingCallback<Integer> init = new RecordingCallback<>();
        // init must come before authorize, because StubAuthHandler fails authorize with failure 1
        // demo is not initialized until init has run. Here init prints success 1001, the appId
        // turned into an Integer.
        AuthManager.getInstance().init(activity, new AuthRequest("demo", init.auth()));
        System.out.println("init: " + init.outcome);

        Bundle params = new Bundle();
        params.putString("scope", "profile");
        RecordingCallback<Bundle> token = new RecordingCallback<>();
        // authType 1 and the params come back together in one Bundle holding scope=profile,
        // platform=demo and authType=1.
        AuthManager.getInstance().authorize(activity, 1, params, new AuthRequest("demo", token.auth()));
        System.out.println("authorize: " + token.outcome);

        RecordingCallback<Bundle> shared = new RecordingCallback<>();
        SocialManager.getInstance().share(activity, new SocialRequest("demo"), new ShareContent("Level 3", "I won!", "https://example.org/play"), shared);
        System.out.println("share: " + shared.outcome);

        RecordingCallback<Bundle[]> friends = new RecordingCallback<>();
        // The friends setting ann,bob splits into two Bundles, one per id.
        SocialManager.getInstance().queryFriends(activity, new SocialRequest("demo"), friends);
        System.out.println("queryFriends: " + friends.outcome);

        RecordingCallback<Bundle> unknown = new RecordingCallback<>();
        // unknown was never registered, so it has no auth handler; AuthManagerTest expects failure
        // 0 params error!! in this case.
        AuthManager.getInstance().authorize(activity, 1, new AuthRequest("unknown", unknown.auth()));
        System.out.println("authorize on an unregistered platform: " + unknown.outcome);
    }
}
