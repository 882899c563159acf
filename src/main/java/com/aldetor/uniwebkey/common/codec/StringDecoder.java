/*
 * Stand-in: decodes nothing. The stored setting values are kept hidden from a reader, and no
 * decoder for them is written here; decode returns its argument unchanged (null stays null), so
 * plain values in the properties files are read as they are.
 */
package com.aldetor.uniwebkey.common.codec;

public class StringDecoder {

    public static String decode(String value) {
        return value;
    }
}
