/*
 * Selects which of ComponentRegistry's two handler maps a registration or a lookup uses.
 */
package com.lanrato.riversdk.component.core.model;

public enum ComponentType {
    AUTH,
    SOCIAL
}
