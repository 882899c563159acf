/*
 * Re-encodes strings between KSC5601 and ISO-8859-1 by taking the bytes in one charset and reading
 * them back in another. Null input returns null, and an unsupported charset leaves the result as
 * the empty string because the catch blocks are empty.
 */
package com.aldetor.uniwebkey.common.codec;

import java.io.UnsupportedEncodingException;

public class CharsetConverter {

    public static String toLatin1(String src) {
        String value = "";

        if (src == null) {
            return null;
        }

        try {
            // Each KSC5601 byte becomes one Latin-1 char, which fromLatin1 reverses.
            value = new String(src.getBytes("KSC5601"), "8859_1");
        } catch (UnsupportedEncodingException ex) {
        }

        return value;
    }

    public String fromLatin1(String src) {
        String value = "";

        if (src == null) {
            return null;
        }

        try {
            value = new String(src.getBytes("8859_1"), "KSC5601");
        } catch (UnsupportedEncodingException ex) {
        }

        return value;
    }

    public String fromPlatformEncoding(String src) {
        String value = "";

        if (src == null) {
            return null;
        }

        try {
            // getBytes() with no argument uses the platform default charset.
            value = new String(src.getBytes(), "KSC5601");
        } catch (UnsupportedEncodingException ex) {
        }

        return value;
    }
}
