/*
 * Typed getters over PropertiesLoader keys. getString passes the raw value through
 * StringDecoder.decode, the int getters parse through the shared store and map any exception to 0
 * or the caller's default, and getBoolean returns true only for "true" in any case.
 */
package com.aldetor.uniwebkey.common.codec;

public class ConfigValues {

    /**
     * One static store is shared by both int getters.
     */
    static SettingsStore store = new SettingsStore();

    public static String getString(String key) {
        String value = PropertiesLoader.getProperty(key);
        return StringDecoder.decode(value);
    }

    public static int getInt(String key) {
        try {
            return store.parseInt(PropertiesLoader.getProperty(key));
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getIntOrDefault(String key, int defaultValue) {
        try {
            return store.parseInt(PropertiesLoader.getProperty(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(String key) {
        boolean bool = false;
        try {
            String value = PropertiesLoader.getProperty(key);
            // Boolean.parseBoolean returns false for a missing key or any other text rather than
            // throwing.
            bool = Boolean.parseBoolean(value);
        } catch (Exception ex) {
            throw new IllegalArgumentException("Illegal Boolean Key : " + key);
        }
        return bool;
    }
}
