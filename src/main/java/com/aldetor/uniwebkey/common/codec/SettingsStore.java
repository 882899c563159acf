package com.aldetor.uniwebkey.common.codec;

public class SettingsStore {

    /**
     * Parses a setting's decimal text. A missing (null) or non-numeric value throws, so that the
     * caller's fallback applies.
     */
    public int parseInt(String value) {
        return Integer.parseInt(value);
    }
}
