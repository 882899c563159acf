/*
 * Checks ConfigValues and PropertiesLoader against a properties file on the test classpath, where
 * "name" holds text, "count" holds 42 and "enabled" is true. A missing or non-numeric key falls
 * back to 0, false or the given default.
 */
package com.aldetor.uniwebkey.common.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConfigValuesTest {

    @Test
    public void readsSettingsFromClasspathProperties() {
        assertEquals("uniwebkey", ConfigValues.getString("name"));
        assertEquals(42, ConfigValues.getInt("count"));
        assertEquals(42, ConfigValues.getIntOrDefault("count", 7));
        assertTrue(ConfigValues.getBoolean("enabled"));
        assertEquals("d", PropertiesLoader.getProperty("missing", "d"));
    }

    @Test
    public void fallsBackOnMissingOrNonNumericValues() {
        // "name" exists but is not numeric, so it gets the same 0 as a missing key.
        assertEquals(0, ConfigValues.getInt("name"));
        assertEquals(0, ConfigValues.getInt("missing"));
        assertEquals(7, ConfigValues.getIntOrDefault("missing", 7));
        assertEquals(7, ConfigValues.getIntOrDefault("name", 7));
        assertFalse(ConfigValues.getBoolean("missing"));
    }
}
