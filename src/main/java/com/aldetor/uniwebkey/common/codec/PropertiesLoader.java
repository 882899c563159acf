/*
 * Loads config.properties, cert.properties and message.properties from the classpath into one
 * static Properties map when the class initializes. Every getter reads that shared map. Each file
 * is loaded into the same map in array order, so a later file overrides earlier values for the
 * same key. The constructor and reload load all three again on top of the existing entries without
 * clearing them, so keys removed from a file keep their old values.
 */
package com.aldetor.uniwebkey.common.codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;

public class PropertiesLoader {

    /**
     * Order matters: message.properties is loaded last and wins on duplicate keys.
     */
    static final String[] resourceNames = {"config.properties", "cert.properties", "message.properties"};

    String prefix = "";

    private static Properties properties = new Properties();

    static {
        // Runs once at class load, so the static getters work without an instance.
        loadProperties();
    }

    public PropertiesLoader() {
        // Each new instance reloads all files into the shared static map.
        loadProperties();
    }

    public static void reload() throws Exception {
        loadProperties();

    }

    private static void loadProperties() {
        boolean foundOne = false;
        for (int i = 0; i < resourceNames.length; i++) {
            // A relative resource name resolves inside this class's package directory on the
            // classpath.
            InputStream in = PropertiesLoader.class.getResourceAsStream(resourceNames[i]);
            if (in != null) {
                try {
                    properties.load(in);
                    // Set only when a load succeeds, so a file that fails to parse does not count.
                    foundOne = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        if (!foundOne) {
            // When no file loads, a warning goes to stderr and the map keeps whatever it already
            // held, which is nothing on the first load.
            System.err.println("\ufffd\ufffd\ufffd: " + Arrays.toString(resourceNames)
                    + " properties file \ufffd\u03b5\ufffd \ufffd\ufffd\ufffd\ufffd.\n"
                    + "Make sure that the CLASSPATH entry for "
                    + Arrays.toString(resourceNames) + " is an absolute path.");
        }
    }


    public static String getProperty(String key) {
        // Returns null for a missing key; ConfigValues passes this on.
        return properties.getProperty(key);
    }

    public static String getProperty(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public static Enumeration propertyNames() {
        return properties.propertyNames();
    }

    public static void list(PrintStream _out) {
        properties.list(_out);
    }

    public static void list(PrintWriter _out) {
        properties.list(_out);
    }
}
