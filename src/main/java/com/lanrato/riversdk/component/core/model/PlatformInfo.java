/*
 * Holds each registered platform's key and settings in one static map, which
 * ComponentRegistry.register fills for every component type.
 */
package com.lanrato.riversdk.component.core.model;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformInfo {

    /**
     * Each registered platform's key to its entry.
     */
    public static final Map<String, PlatformEntry> platformEntries = new ConcurrentHashMap<>();

    /**
     * 渠道配置实体类: the platform's key and the named settings that its handlers read.
     */
    public static class PlatformEntry {
        private final String key;
        private final Map<String, String> settings;

        public PlatformEntry(String key, Map<String, String> settings) {
            this.key = key;
            // The settings are copied, so later changes to the caller's map don't reach the entry;
            // a null map throws NullPointerException here.
            this.settings = new HashMap<>(settings);
        }

        public String getKey() {
            return key;
        }

        /**
         * @return the named setting, or null when the platform has none
         */
        public String getSetting(String name) {
            return settings.get(name);
        }
    }
}
