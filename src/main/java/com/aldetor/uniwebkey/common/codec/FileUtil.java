/*
 * File helpers that report failure by returning false or null instead of throwing. The
 * two-argument write creates missing parent directories before writing. read loads a whole file
 * into memory. append and the three-argument write open with or without append. copy refuses to
 * overwrite an existing destination.
 */
package com.aldetor.uniwebkey.common.codec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtil {

    public static boolean exists2(final String p_fileName) {
        try {
            File f = new File(p_fileName);
            // The catch turns errors such as a null name into false.
            return (f.exists());
        } catch (Exception e) {
        }
        return (false);
    }

    public static boolean write(final String _filepath, final byte[] _data) {
        try {
            int secuDirPos;
            // Looks for the last backslash first and falls back to '/' when there is none:
            // "C:\\keys\\a.bin" gives "C:\\keys", "/tmp/a.bin" gives "/tmp".
            secuDirPos = _filepath.lastIndexOf("\\");
            if (secuDirPos < 1) {
                secuDirPos = _filepath.lastIndexOf("/");
            }

            if (secuDirPos > -1) {
                String dir = _filepath.substring(0, secuDirPos);
                File dirFile = new File(dir);

                // The mkdirs result is ignored; a real failure shows up when the stream opens.
                dirFile.mkdirs();
            }

            // Without the append flag this replaces any existing file.
            FileOutputStream fos = new FileOutputStream(_filepath);
            try {
                fos.write(_data);
            } finally {
                fos.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static byte[] read(final String _filepath) {
        byte data[];
        try {
            File file = new File(_filepath);
            FileInputStream fis = new FileInputStream(file);
            // The array is sized from the file length when read starts, so an empty file gives a
            // zero-length array.
            data = new byte[(int) file.length()];
            try {
                fis.read(data);
            } finally {
                fis.close();
            }
        } catch (Exception e) {
            // Any failure, including a missing file, yields null, which KeypadProcessor checks
            // for.
            data = null;
        }
        return data;
    }

    public static boolean append(final String _filepath, final byte[] _data) {
        // Unlike the two-argument write, this path creates no parent directories.
        return write(_filepath, _data, true);
    }

    public static boolean write(final String _filepath, final byte[] _data, boolean _append) {
        try {
            // With _append false the file is truncated first.
            FileOutputStream fos = new FileOutputStream(_filepath, _append);
            try {
                fos.write(_data);
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static boolean copy(String src, String dest) {
        File src_file = new File(src);
        File dest_file = new File(dest);
        if (!src_file.exists()) {
            return false;
        }
        if (!src_file.isFile()) {
            return false;
        }
        if (!src_file.canRead()) {
            return false;
        }
        if (dest_file.isDirectory()) {	// if destination is a path, use the name of the file
            dest_file = new File(dest_file, src_file.getName());
        }
        // An existing destination, or a file of the same name inside a destination directory,
        // makes the copy fail without touching it.
        if (dest_file.exists()) {
            return false;
        }

        FileInputStream input = null;
        FileOutputStream output = null;
        boolean succeeded = true;
        try {
            int data;
            input = new FileInputStream(src_file);
            output = new FileOutputStream(dest_file);
            // Copies 1 KB at a time.
            byte[] buf = new byte[1024];

            while ((data = input.read(buf)) != -1) {
                output.write(buf, 0, data);
            }
        } catch (FileNotFoundException ex) {
            succeeded = false;
        } catch (IOException ex) {
            succeeded = false;
        } finally {
            // Each stream is closed in its own try, so a failed input close still lets the output
            // close.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
        }
        // The result is false only when opening, reading or writing threw.
        return succeeded;
    }
}
