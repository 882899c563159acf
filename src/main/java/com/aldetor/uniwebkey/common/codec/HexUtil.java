package com.aldetor.uniwebkey.common.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 *
 * Utility class to encode to and decode from Hex.
 *
 */
public class HexUtil {

    private static final Codec codec = new HexCodec();

    /**
     * Encodes byte[] to Hex byte[].
     *
     * @param binaryData
     *            array containing binary data to encode.
     * @return Hex-encoded data.
     */
    public static byte[] encode(final byte[] binaryData) {
        return encodeRange(binaryData, 0, binaryData.length);
    }

    public static byte[] encodeRange(final byte[] binaryData, int binaryOffset, int binaryLength) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        try {
            codec.encode(binaryData, binaryOffset, binaryLength, bOut);
        } catch (IOException e) {
            throw new RuntimeException("exception encoding Hex string: " + e);
        }
        return bOut.toByteArray();
    }

    public static int encodeToStream(
            final byte[] binaryData,
            OutputStream out) throws IOException {
        return (codec.encode(binaryData, 0, binaryData.length, out));
    }

    public static int encodeToStream(
            final byte[] binaryData,
            int binaryOffset,
            int binaryLength,
            OutputStream out) throws IOException {
        return (codec.encode(binaryData, binaryOffset, binaryLength, out));
    }

    /**
     * Decodes a Hex encoded byte[] into a byte[]
     *
     * @param encoded Hex data
     * @return decoded byte[] data
     */
    public static byte[] decode(final byte[] encoded) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        try {
            codec.decode(encoded, 0, encoded.length, bOut);
        } catch (IOException e) {
            throw new RuntimeException("exception decoding Hex string: " + e);
        }
        return bOut.toByteArray();
    }

    /**
     * Decodes a Hex encoded String to byte[]
     *
     * @param encoded Hex data
     * @return decoded byte[] data
     */
    public static byte[] decode(final String encoded) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        try {
            codec.decodeString(encoded, bOut);
        } catch (IOException e) {
            throw new RuntimeException("exception decoding Hex string: " + e);
        }
        return bOut.toByteArray();
    }

    /**
     * Decodes a Hex encoded String into an OutputStream
     *
     * @param encoded String containing Hex data
     * @param out the OutputStream to write to.
     * @return bytes written.
     *
     * @throws IOException
     */
    public static int decodeToStream(
            final String encoded,
            OutputStream out) throws IOException {
        return (codec.decodeString(encoded, out));
    }
}
