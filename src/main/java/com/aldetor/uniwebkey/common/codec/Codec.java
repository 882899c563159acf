/*
 * Contract for byte-to-text codecs that write to an OutputStream: encode and decode process length
 * bytes of in starting at pos, and decodeString takes a String; each returns a count.
 */
package com.aldetor.uniwebkey.common.codec;

import java.io.IOException;
import java.io.OutputStream;

public interface Codec {

    public int encode(byte[] in, int pos, int length, OutputStream out) throws IOException;

    public int decode(byte[] in, int pos, int length, OutputStream out) throws IOException;

    public int decodeString(String inStr, OutputStream out) throws IOException;
}
