/*
 * Holds a share's title, message and link as fixed values; none is checked, so any of them may be
 * null.
 */
package com.lanrato.riversdk.core.social.model;

/**
 * What a share sends.
 */
public class ShareContent {
    private final String title;
    private final String message;
    private final String url;

    public ShareContent(String title, String message, String url) {
        this.title = title;
        this.message = message;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
