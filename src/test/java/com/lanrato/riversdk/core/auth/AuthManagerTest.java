/*
 * Checks AuthManager against StubAuthHandler, reading each outcome from a RecordingCallback. JUnit
 * builds a fresh instance for every test, and each @Before registration replaces the previous
 * handler under the key auth in the static registry, so no test sees another test's ready flag.
 * Platforms without an auth handler, and null requests, must reach no handler.
 */
package com.lanrato.riversdk.core.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;

import com.lanrato.riversdk.RecordingCallback;
import com.lanrato.riversdk.component.core.ComponentRegistry;
import com.lanrato.riversdk.component.core.model.ComponentType;
import com.lanrato.riversdk.component.core.model.PlatformInfo;
import com.lanrato.riversdk.core.auth.request.AuthRequest;
import com.lanrato.riversdk.stubs.StubAuthHandler;
import com.lanrato.riversdk.stubs.StubSocialHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {
    private final AuthManager auth = AuthManager.getInstance();
    private final StubAuthHandler handler = new StubAuthHandler();
    private final RecordingCallback<Integer> init = new RecordingCallback<>();
    private final RecordingCallback<Bundle> result = new RecordingCallback<>();
    private Activity activity;

    @Before
    public void registerAndInit() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentRegistry.register(ComponentType.AUTH, new PlatformInfo.PlatformEntry("auth", Map.of("appId", "7")), handler);
        auth.init(activity, new AuthRequest("auth", init.auth()));
    }

    private AuthRequest request(String platform) {
        return new AuthRequest(platform, result.auth());
    }

    @Test
    public void init() {
        // The entry's appId setting 7 comes back as the Integer 7.
        assertEquals("success 7", init.outcome);
    }

    @Test
    public void authorize() {
        Bundle params = new Bundle();
        params.putString("scope", "friends");
        auth.authorize(activity, 2, params, request("auth"));
        // The handler copies the params and adds platform and authType; the key order in the text
        // is the Bundle's own order, not the order of the puts.
        assertEquals("success Bundle[{scope=friends, authType=2, platform=auth}]", result.outcome);
    }

    @Test
    public void authorizeWithoutParamsHandsOnAnEmptyBundle() {
        auth.authorize(activity, 3, request("auth"));
        // With no params, only authType=3 and platform=auth appear in the result.
        assertEquals("success Bundle[{authType=3, platform=auth}]", result.outcome);
    }

    @Test
    public void handleActivityResult() {
        auth.handleActivityResult(activity, 5, Activity.RESULT_OK, null, request("auth"));
        assertEquals(5, handler.requestCode);
        assertEquals(Activity.RESULT_OK, handler.resultCode);
    }

    @Test
    public void dispose() {
        auth.dispose(activity, request("auth"));
        auth.authorize(activity, 1, request("auth"));
        // dispose cleared the stub's ready flag that @Before had set, so authorize fails with code
        // 1 and the platform key in the message.
        assertEquals("failure 1 auth is not initialized", result.outcome);
    }

    @Test
    public void platformNotCheckedUnderAuthReachesNoHandlerAndFailsAuthorize() {
        // social-only gets an entry and a SOCIAL handler but no AUTH handler, so the auth check
        // fails for it just as it does for unknown.
        ComponentRegistry.register(ComponentType.SOCIAL, new PlatformInfo.PlatformEntry("social-only", Map.of()), new StubSocialHandler());
        for (String platform : new String[] {"social-only", "unknown"}) {
            // The outcome is reset on each pass, because the previous pass's authorize left a
            // failure behind.
            result.outcome = null;
            auth.init(activity, request(platform));
            auth.handleActivityResult(activity, 1, 1, null, request(platform));
            auth.dispose(activity, request(platform));
            assertNull(result.outcome);
            auth.authorize(activity, 1, request(platform));
            // Only authorize is expected to report the missing handler, with code 0.
            assertEquals("failure 0 params error!!", result.outcome);
        }
    }

    @Test
    public void nullRequestAndFinishingActivityReachNoHandler() {
        auth.init(activity, null);
        auth.authorize(activity, 1, null);
        auth.handleActivityResult(activity, 1, 1, null, null);
        auth.dispose(activity, null);
        // finish() makes isFinishing() true, which is the case ActivityUtil.isValid rejects; the
        // test expects no outcome from the authorize that follows either.
        activity.finish();
        auth.authorize(activity, 1, request("auth"));
        assertNull(result.outcome);
    }
}
