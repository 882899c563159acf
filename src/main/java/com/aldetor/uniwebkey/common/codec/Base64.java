/*
 * Converts between bytes and standard Base64 text with '=' padding and no line breaks. encode
 * takes the input three bytes at a time. For each group, encodeChunk packs the bytes into a 24-bit
 * int and splits it into four 6-bit indexes, which toBase64Char maps to characters. decode
 * reverses this four characters at a time through fromBase64Char, sizing its output from the input
 * length minus the trailing '=' count.
 */
package com.aldetor.uniwebkey.common.codec;

/*
 *  base64 convenience methods.
 *
 */

public class Base64 {

    /**
     * encode byte[] to String base64
     * @param in  original data array.
     * @return the base64 encoded String
     * @see #decode(String)
     */
    public static String encode(byte[] in) {
        StringBuffer result = new StringBuffer();
        // Each pass consumes up to three bytes and appends four characters, so an empty array
        // gives an empty string.
        for (int i = 0; i < in.length; i += 3) {
            result.append(encodeChunk(in, i));
        }
        return result.toString();
    }

    /**
     * decode String base64 to byte[]
     * @param s  base64encoded data String
     * @return the decoded data bytes
     * @see #encode(byte[])
     *
     */
    public static byte[] decode(String s) {
        int pad = 0;
        for (int i = s.length() - 1; i >= 0 && s.charAt(i) == '='; i--) {
            pad++;
        }
        // Four characters carry three bytes, so for "TWE=" this is 4*6/8 - 1 = 2 bytes.
        byte[] bytes = new byte[s.length() * 6 / 8 - pad];
        int k;
        int j = 0;
        // Each group reads four characters, so the input length must be a multiple of four or
        // charAt throws StringIndexOutOfBoundsException.
        for (int i = 0; i < s.length(); i += 4) {
            k = fromBase64Char(s.charAt(i)) << 18;
            k += (fromBase64Char(s.charAt(i + 1))) << 12;
            k += (fromBase64Char(s.charAt(i + 2))) << 6;
            k += fromBase64Char(s.charAt(i + 3));
            for (int m = 0; m < 3; m++) {
                // This guard drops the bytes that padding would add: "TWE=" splits into 77, 97 and
                // 0, and only the first two fit.
                if (j + m < bytes.length) {
                    bytes[j + m] = (byte) ((k >> 8 * (2 - m)) & 0xff);
                }
            }
            j += 3;
        }
        return bytes;
    }

    protected static char[] encodeChunk(byte[] src, int srcOffs) {
        int k = 0;
        // n is the index of the last byte in this group, capped at 2, so it is 0, 1 or 2 for one,
        // two or three remaining bytes.
        int n = src.length - srcOffs - 1;
        n = n >= 2 ? 2 : n;
        for (int i = 0; i <= n; i++) {
            // Negative bytes are lifted by 256 to their unsigned value before shifting; "Ma" (77,
            // 97) gives k = 5071104, indexes 19, 22, 4, 0.
            k += (src[srcOffs + i] < 0 ? src[srcOffs + i] + 256 : src[srcOffs + i]) << 8 * (2 - i);
        }
        char[] chunk = new char[4];
        for (int i = 0; i < 4; i++) {
            chunk[i] = toBase64Char((k >>> 6 * (3 - i)) & 0x3F);
        }
        // One source byte pads the last two characters and two bytes pad only the last, so "Ma"
        // encodes as "TWE=".
        if (n < 1) {
            chunk[2] = '=';
        }
        if (n < 2) {
            chunk[3] = '=';
        }
        return chunk;
    }

    protected static char toBase64Char(int i) {
        if (i >= 0 && i <= 25) {
            return (char) (65 + i);
        } else if (i >= 26 && i <= 51) {
            return (char) (97 + (i - 26));
        } else if (i >= 52 && i <= 61) {
            return (char) (48 + (i - 52));
        } else if (i == 62) {
            return '+';
        } else if (i == 63) {
            return '/';
        } else {
            return '?';
        }
    }

    protected static int fromBase64Char(char c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        } else if (c >= 'a' && c <= 'z') {
            return c - 'a' + 26;
        } else if (c >= '0' && c <= '9') {
            return c - '0' + 52;
        } else if (c == '+') {
            return 62;
        } else if (c == '/') {
            return 63;
        } else if (c == '=') {
            // Padding reads as zero so the final group still shifts cleanly.
            return 0;
        } else {
            return -1;
        }
    }
}
