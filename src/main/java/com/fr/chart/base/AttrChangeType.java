/*
 * Enumerates the two chart change modes, each tied to a lowercase text key.
 */
package com.fr.chart.base;

public enum AttrChangeType {
    BUTTON("button"), CAROUSEL("carousel");

    private final String type;

    AttrChangeType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public static AttrChangeType parse(String type) {
        for (AttrChangeType changeType : values()) {
            if (changeType.type.equals(type)) {
                return changeType;
            }
        }
        // Unknown or null text falls back to BUTTON; for example, parse("slide") returns BUTTON.
        return BUTTON;
    }
}
