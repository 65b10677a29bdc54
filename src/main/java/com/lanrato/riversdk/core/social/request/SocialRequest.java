/*
 * Carries only the platform key of a social call; the key is not checked and may be null.
 */
package com.lanrato.riversdk.core.social.request;

/**
 * Names the platform of a social call.
 */
public class SocialRequest {
    private final String platform;

    public SocialRequest(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }
}
