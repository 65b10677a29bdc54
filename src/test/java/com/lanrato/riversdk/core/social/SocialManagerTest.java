/*
 * Checks SocialManager against StubSocialHandler, which echoes each call's inputs into a
 * RecordingCallback. The entry gives two friends and one game friend. A fresh handler replaces the
 * earlier one under social before each test, so login state doesn't carry over. Toasts from
 * loginWithToast are checked too, as are platforms without a social handler, null requests and a
 * finishing activity.
 */
package com.lanrato.riversdk.core.social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;

import com.lanrato.riversdk.RecordingCallback;
import com.lanrato.riversdk.component.core.ComponentRegistry;
import com.lanrato.riversdk.component.core.model.ComponentType;
import com.lanrato.riversdk.component.core.model.PlatformInfo;
import com.lanrato.riversdk.core.social.callback.SocialCallback;
import com.lanrato.riversdk.core.social.model.ShareContent;
import com.lanrato.riversdk.core.social.request.SocialRequest;
import com.lanrato.riversdk.stubs.StubAuthHandler;
import com.lanrato.riversdk.stubs.StubSocialHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class SocialManagerTest {
    private static final SocialRequest REQUEST = new SocialRequest("social");
    private final SocialManager social = SocialManager.getInstance();
    private final StubSocialHandler handler = new StubSocialHandler();
    private final RecordingCallback<Bundle> result = new RecordingCallback<>();
    private final RecordingCallback<Bundle[]> friends = new RecordingCallback<>();
    private final PlatformInfo.PlatformEntry entry = new PlatformInfo.PlatformEntry("social", Map.of("friends", "ann,bob", "gameFriends", "cid"));
    private Activity activity;

    @Before
    public void register() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentRegistry.register(ComponentType.SOCIAL, entry, handler);
    }

    @Test
    public void requestInfo() {
        social.requestInfo(activity, REQUEST, "level", result);
        // requestInfo's extra comes back beside the platform key; the key order is the Bundle's
        // own.
        assertEquals("success Bundle[{extra=level, platform=social}]", result.outcome);
    }

    @Test
    public void sendMessage() {
        social.sendMessage(activity, REQUEST, "ann", "hi", result);
        assertEquals("success Bundle[{to=ann, message=hi}]", result.outcome);
    }

    @Test
    public void share() {
        social.share(activity, REQUEST, new ShareContent("t", "m", "u"), result);
        // The three ShareContent fields come back under title, message and url.
        assertEquals("success Bundle[{url=u, title=t, message=m}]", result.outcome);
    }

    @Test
    public void queryFriends() {
        social.queryFriends(activity, REQUEST, friends);
        // ann,bob splits into two Bundles, which RecordingCallback prints element by element.
        assertEquals("success [Bundle[{id=ann}], Bundle[{id=bob}]]", friends.outcome);
    }

    @Test
    public void queryGameFriends() {
        social.queryGameFriends(activity, REQUEST, friends);
        // gameFriends is a separate setting, here holding the single id cid.
        assertEquals("success [Bundle[{id=cid}]]", friends.outcome);
    }

    @Test
    public void shareWithTargets() {
        social.shareWithTargets(activity, REQUEST, "t", "m", new String[] {"ann"}, result);
        // The array is read from value because the outcome text would print the array as an object
        // reference rather than its elements.
        assertArrayEquals(new String[] {"ann"}, result.value.getStringArray("targets"));
    }

    @Test
    public void shareWithTargetsAndUrl() {
        social.shareWithTargets(activity, REQUEST, "t", "m", "u", new String[] {"bob"}, result);
        // With a url, the result Bundle also carries url=u.
        assertEquals("u", result.value.getString("url"));
    }

    @Test
    public void loginWithToastThenBindAccount() {
        // loginWithToast takes no callback, so here its effect shows only through the stub's login
        // flag, which lets bindAccount succeed next.
        social.loginWithToast(activity, REQUEST);
        // The manager takes extra before the request, while the handler takes it after the entry;
        // either way it comes back as extra=player-1.
        social.bindAccount(activity, "player-1", REQUEST, result);
        assertEquals("success Bundle[{extra=player-1, platform=social}]", result.outcome);
    }

    @Test
    public void handleActivityResult() {
        social.handleActivityResult(activity, 9, Activity.RESULT_CANCELED, null, REQUEST);
        assertEquals(9, handler.requestCode);
        assertEquals(Activity.RESULT_CANCELED, handler.resultCode);
    }

    @Test
    public void dispose() {
        social.loginWithToast(activity, REQUEST);
        social.dispose(activity, REQUEST);
        social.bindAccount(activity, "player-1", REQUEST, result);
        // dispose cleared the login flag set just above, so bindAccount fails with code 1 and the
        // platform key.
        assertEquals("failure 1 not logged in to social", result.outcome);
    }

    @Test
    public void loginWithToastShowsEachOutcomeButSuccess() {
        // An AtomicReference lets each step swap what the single registered handler's login does,
        // because the anonymous class can only capture effectively final variables.
        AtomicReference<Consumer<SocialCallback<Bundle>>> outcome = new AtomicReference<>();
        // Registering under the same entry key replaces the plain stub for this test.
        ComponentRegistry.register(ComponentType.SOCIAL, entry, new StubSocialHandler() {
            @Override
            public void login(Activity activity, PlatformInfo.PlatformEntry platformEntry, SocialCallback<Bundle> callback) {
                outcome.get().accept(callback);
            }
        });
        outcome.set(callback -> callback.onFailure(2, "network down"));
        social.loginWithToast(activity, REQUEST);
        // The test expects a toast for each failure, error and cancel: the failure's or the
        // error's message, or user cancel! for a cancel.
        assertEquals("network down", ShadowToast.getTextOfLatestToast());
        outcome.set(callback -> callback.onError(3, "bad token", Map.of()));
        social.loginWithToast(activity, REQUEST);
        assertEquals("bad token", ShadowToast.getTextOfLatestToast());
        outcome.set(SocialCallback::onCancel);
        social.loginWithToast(activity, REQUEST);
        assertEquals("user cancel!", ShadowToast.getTextOfLatestToast());
        outcome.set(callback -> callback.onSuccess(new Bundle()));
        social.loginWithToast(activity, REQUEST);
        // Success is expected to add no toast, so the count stays at the three shown above.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void platformNotCheckedUnderSocialReachesNoHandler() {
        // auth-only has an entry and an AUTH handler but no SOCIAL handler, so the social check
        // fails for it just as it does for unknown.
        ComponentRegistry.register(ComponentType.AUTH, new PlatformInfo.PlatformEntry("auth-only", Map.of()), new StubAuthHandler());
        for (String platform : new String[] {"auth-only", "unknown"}) {
            social.requestInfo(activity, new SocialRequest(platform), null, result);
            social.queryFriends(activity, new SocialRequest(platform), friends);
            social.loginWithToast(activity, new SocialRequest(platform));
            social.dispose(activity, new SocialRequest(platform));
        }
        // No call on either platform reached a handler, so neither record was written.
        assertNull(result.outcome);
        assertNull(friends.outcome);
    }

    @Test
    public void nullRequestAndFinishingActivityReachNoHandler() {
        social.sendMessage(activity, null, "ann", "hi", result);
        social.queryGameFriends(activity, null, friends);
        social.handleActivityResult(activity, 1, 1, null, null);
        // After finish(), share is expected to report nothing either.
        activity.finish();
        social.share(activity, REQUEST, new ShareContent("t", "m", "u"), result);
        assertNull(result.outcome);
        assertNull(friends.outcome);
    }
}
