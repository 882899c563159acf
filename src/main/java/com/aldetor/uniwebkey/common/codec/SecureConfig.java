/*
 * decrypt treats its argument as a property key and returns StringDecoder.decode applied to the
 * stored value.
 */
package com.aldetor.uniwebkey.common.codec;

public class SecureConfig {

    SettingsStore store = new SettingsStore();

    public static String decrypt(String enc) {
        String cfgValue = PropertiesLoader.getProperty(enc);
        return StringDecoder.decode(cfgValue);
    }
}
