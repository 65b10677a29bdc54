/*
 * Records, per component type, which platform keys have a handler, and keeps each platform's entry
 * in PlatformInfo. register fills both maps, and getComponent answers whether a platform is served
 * for a type. All state is static, so registrations outlive any one caller and are seen by every
 * subclass.
 */
package com.lanrato.riversdk.component.core;

import com.lanrato.riversdk.component.core.model.ComponentType;
import com.lanrato.riversdk.component.core.model.PlatformInfo;
import com.lanrato.riversdk.component.handler.ComponentHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the managers. The handler maps are static, so one registry serves every manager.
 */
public abstract class ComponentRegistry {
    protected static final Map<String, ComponentHandler> authHandlers = new ConcurrentHashMap<>();
    protected static final Map<String, ComponentHandler> socialHandlers = new ConcurrentHashMap<>();

    /**
     * Hands in a platform's handler for one component type. The entry replaces any earlier entry
     * of the same key, and the platform is then checked for that type.
     */
    public static void register(ComponentType type, PlatformInfo.PlatformEntry platformEntry, ComponentHandler handler) {
        // The entry map is shared by both types, so the last registration of a key sets its entry
        // for AUTH and SOCIAL alike.
        PlatformInfo.platformEntries.put(platformEntry.getKey(), platformEntry);
        handlers(type).put(platformEntry.getKey(), handler);
    }

    protected Component getComponent(ComponentType type) {
        Map<String, ComponentHandler> handlers = handlers(type);
        // The null test is needed because ConcurrentHashMap.containsKey throws on a null key; the
        // lambda reads the live map, so later registrations count.
        return platform -> platform != null && handlers.containsKey(platform);
    }

    private static Map<String, ComponentHandler> handlers(ComponentType type) {
        return type == ComponentType.AUTH ? authHandlers : socialHandlers;
    }

    /**
     * The platforms that have a handler for one component type.
     */
    public interface Component {
        boolean checked(String platform);
    }
}
