package com.lanrato.riversdk.component.handler;

/**
 * Marker type of a platform's handler for one component, as the registry stores it.
 */
public interface ComponentHandler {
}
