/*
 * Unit tests for the codec helpers: Base64 and hex conversion, the ByteBuf byte buffer with its
 * append, replace, equality, hex and Base64 methods, the Latin-1 round trip of Korean text, and
 * random byte generation. Each test builds its own inputs and checks exact results, so no state is
 * shared between tests.
 */
package com.aldetor.uniwebkey.common.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CodecTest {

    @Test
    public void base64RoundTripsEachTail() {
        // Inputs of 0 to 4 bytes cover each remainder mod 3: one leftover byte gets two '=' pads,
        // two get one, three get none, and four starts a second group padded with two.
        String[][] cases = {{"", ""}, {"a", "YQ=="}, {"ab", "YWI="}, {"abc", "YWJj"}, {"abcd", "YWJjZA=="}};
        for (String[] c : cases) {
            assertEquals(c[1], Base64.encode(c[0].getBytes()));
            assertArrayEquals(c[0].getBytes(), Base64.decode(c[1]));
        }
    }

    @Test
    public void hexEncodesLowerAndDecodesUpperWithWhitespace() {
        byte[] bytes = {0x3C, (byte) 0xAF, 0x00};
        assertEquals("3caf00", new String(HexUtil.encode(bytes)));
        // Decoding skips spaces, tabs and line breaks, even between the two digits of one byte as
        // in "A\nF", and accepts upper case, while encoding writes lower case.
        assertArrayEquals(bytes, HexUtil.decode(" 3C A\nF00 \n"));
        assertArrayEquals(bytes, HexUtil.decode("3c\tAF 00\r\n".getBytes()));
    }

    @Test
    public void byteBufAppendsReplacesAndCompares() {
        ByteBuf buf = new ByteBuf("a,b");
        buf.appendString(",a");
        buf.appendChars(new char[] {',', 'c'});
        buf.appendBuffer(new ByteBuf(",a"));
        assertEquals("a,b,a,c,a", buf.toString());
        // With 1 as the last argument the 'a' at index 0 is kept, while the later two become 'z'.
        buf.replaceCharsFrom('a', 'z', 1);
        assertEquals("a,b,z,c,z", buf.toString());
        buf.replaceByte((byte) ',', (byte) ';');
        assertEquals("a;b;z;c;z", buf.toString());

        assertTrue(new ByteBuf("xy").equals(new ByteBuf("xy")));
        assertFalse(new ByteBuf("xy").equals(new ByteBuf("xz")));
        assertFalse(new ByteBuf("xy").equals(new ByteBuf("x")));
    }

    @Test
    public void byteBufFromEmptyStringWorksAsEmpty() {
        // A buffer built from "" must act like the no-argument one: equal to it, encoding to empty
        // Base64, taking a replace over zero bytes, then growing on append.
        ByteBuf empty = new ByteBuf("");
        assertTrue(empty.equals(new ByteBuf()));
        assertEquals("", empty.encodeString());
        empty.replaceByte((byte) 'a', (byte) 'b');
        empty.appendString("ab");
        assertEquals("ab", empty.toString());
    }

    @Test
    public void byteBufHexAndBase64() {
        ByteBuf bytes = new ByteBuf(new byte[] {0x3C, (byte) 0xF0, 0x0A});
        assertEquals("3cf00a", bytes.toHexString().toString());
        assertEquals(bytes, new ByteBuf("3CF00a").fromHexString());

        assertEquals("YWJj", new ByteBuf("abc").encodeString());
        ByteBuf decoded = new ByteBuf("old");
        // The decoded bytes replace the earlier content "old" instead of being added to it.
        decoded.decodeAndSet("YWI=");
        assertEquals("ab", decoded.toString());
    }

    @Test
    public void charsetConverterRoundTripsKorean() {
        String latin = CharsetConverter.toLatin1("한글 ok");
        // Each of the two Hangul syllables becomes two Latin-1 characters, so 2 × 2 + 3 = 7.
        assertEquals(7, latin.length());
        assertEquals("한글 ok", new CharsetConverter().fromLatin1(latin));
    }

    @Test
    public void randomBytesHaveRequestedLength() {
        assertEquals(20, RandomBytes.randomBytes().length);
        assertEquals(7, RandomBytes.randomBytes(7).length);
    }
}
