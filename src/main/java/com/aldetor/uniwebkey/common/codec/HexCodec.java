package com.aldetor.uniwebkey.common.codec;

import java.io.IOException;
import java.io.OutputStream;

public class HexCodec implements Codec {

    /*
     * Encode table maps 4-bit values to lower-case hex digits.
     */
    protected final byte[] encodeTable = {
        (byte) '0', (byte) '1', (byte) '2', (byte) '3',
        (byte) '4', (byte) '5', (byte) '6', (byte) '7',
        (byte) '8', (byte) '9', (byte) 'a', (byte) 'b',
        (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f'
    };

    /*
     * Decode table maps ASCII hex digits to 0..15
     */
    protected final byte[] decodeTable = new byte[128];

    protected void initTables() {
        for (int i = 0; i < encodeTable.length; i++) {
            decodeTable[encodeTable[i]] = (byte) i;
        }
        // upper case
        decodeTable['A'] = decodeTable['a'];
        decodeTable['B'] = decodeTable['b'];
        decodeTable['C'] = decodeTable['c'];
        decodeTable['D'] = decodeTable['d'];
        decodeTable['E'] = decodeTable['e'];
        decodeTable['F'] = decodeTable['f'];
        return;
    }

    public HexCodec() {
        initTables();
        return;
    }

    /*
     * encode takes a byte array or part thereof as input
     * and writes two hex digits per byte to the OutputStream.
     * returns: number of hex digits produced.
     */
    public int encode(byte[] in, int pos, int length, OutputStream out) throws IOException {
        for (int i = pos; i < pos + length; i++) {
            int index = (in[i] & 0xFF);
            out.write(encodeTable[(index >>> 4)]);
            out.write(encodeTable[(index & 0x0F)]);
        }
        return length * 2;
    }

    private boolean isWhitespace(char ch) {
        return (ch == '\n' || ch == '\r' || ch == '\t' || ch == ' ');
    }

    /*
     * decode byte[] and write to OutputStream
     * returns: number of bytes produced.
     */
    public int decode(byte[] in, int pos, int length, OutputStream out) throws IOException {
        int maxPos = pos + length;
        int outputLength = 0;
        while ((maxPos > pos) && isWhitespace((char) in[maxPos - 1])) {
            maxPos--;
        }
        int opos = pos;
        while (opos < maxPos) {
            byte val;
            while ((opos < maxPos) && isWhitespace((char) in[opos])) {
                opos++; // skip whitespace
            }
            val = decodeTable[in[opos++]];
            while ((opos < maxPos) && isWhitespace((char) in[opos])) {
                opos++; // skip whitespace
            }
            val = (byte) ((val << 4) | decodeTable[in[opos++]]);
            out.write(val);
            outputLength++;

        }
        return outputLength;
    }

    /*
     * decodeString decodes hex string into an OutputStream
     * returns: number of bytes produced.
     */
    public int decodeString(String srcStr,
            OutputStream out) throws IOException {
        int maxPos = srcStr.length();
        int outputLength = 0;
        while ((maxPos > 0)
                && isWhitespace(srcStr.charAt(maxPos - 1))) {
            maxPos--;
        }
        int opos = 0;
        while (opos < maxPos) {
            byte val;
            while ((opos < maxPos)
                    && isWhitespace(srcStr.charAt(opos))) {
                opos++; // skip whitespace
            }
            val = decodeTable[srcStr.charAt(opos++)];
            while ((opos < maxPos)
                    && isWhitespace(srcStr.charAt(opos))) {
                opos++; // skip whitespace
            }
            val = (byte) ((val << 4) | decodeTable[srcStr.charAt(opos++)]);
            out.write(val);
            outputLength++;
        }
        return outputLength;
    }
}
