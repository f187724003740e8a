/*
 * Defines four display priority levels for logging; each label matches its constant name except
 * SEVERE_WARNING, whose label has a space.
 */
package com.jaldafen.model.enums.logging;

public enum Log_HmiPriority {

    INFORMATION("INFORMATION"), RELEVANT("RELEVANT"), WARNING("WARNING"), SEVERE_WARNING("SEVERE WARNING");

    private final String priority;

    Log_HmiPriority(String priority) {
        this.priority = priority;
    }

    public String getPriority() {
        return priority;
    }
}
