/*
 * Exercises FileUtil and FileIO in a temporary folder that JUnit creates and deletes for each
 * test. FileUtil reports failure with false or null, while FileIO throws.
 */
package com.aldetor.uniwebkey.common.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.FileNotFoundException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void fileUtilWritesAppendsAndCopies() {
        String root = tmp.getRoot().getPath();
        String path = root + "/sub/dir/a.txt";
        // The parent folders "sub/dir" do not exist yet, so write must create them.
        assertTrue(FileUtil.write(path, "ab".getBytes()));
        assertTrue(FileUtil.append(path, "cd".getBytes()));
        assertEquals("abcd", new String(FileUtil.read(path)));

        String copy = root + "/b.txt";
        assertTrue(FileUtil.copy(path, copy));
        assertEquals("abcd", new String(FileUtil.read(copy)));
        // The copy refuses to overwrite an existing target and fails when the source is missing,
        // returning false in both cases.
        assertFalse(FileUtil.copy(path, copy));
        assertFalse(FileUtil.copy(root + "/missing.txt", root + "/c.txt"));
        assertTrue(FileUtil.exists2(copy));
        assertFalse(FileUtil.exists2(root + "/c.txt"));
        // Reading a missing file returns null here, unlike FileIO.readText, which throws.
        assertNull(FileUtil.read(root + "/c.txt"));
    }

    @Test
    public void fileIOWritesInNewDirAndReads() throws Exception {
        String dir = tmp.getRoot().getPath() + "/new/";
        FileIO.writeFileInDir("x\ny\n".getBytes(), "c.txt", dir);
        assertArrayEquals("x\ny\n".getBytes(), FileIO.readBytes(dir + "c.txt"));
        // readText drops the line breaks, so "x\ny\n" reads back as "xy".
        assertEquals("xy", FileIO.readText(dir + "c.txt"));
    }

    @Test(expected = FileNotFoundException.class)
    public void readTextOfMissingFileThrows() throws Exception {
        FileIO.readText(tmp.getRoot().getPath() + "/missing.txt");
    }
}
