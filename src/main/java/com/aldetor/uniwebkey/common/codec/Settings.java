/*
 * Holds process-wide options and session fields in one eagerly created instance. The private
 * constructor makes getInstance the only way to reach it. The fields are public and mutable and
 * have no synchronization, so every caller sees and changes the same values.
 */
package com.aldetor.uniwebkey.common.codec;

public class Settings {

    private static Settings INSTANCE = new Settings();

    public boolean useCache = false;
    public boolean useProxy = false;
    public boolean verbose = false;
    public String serverUrl = null;
    public String userName = null;
    public String password = null;
    public String sessionId = null;

    public static Settings getInstance() {
        return INSTANCE;
    }

    private Settings() {
    }
}
