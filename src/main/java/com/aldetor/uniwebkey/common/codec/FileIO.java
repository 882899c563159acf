/*
 * Static file helpers that throw IOException to the caller. readText joins a text file's lines.
 * readBytes opens a file and collects it through readAll, which drains any InputStream into a byte
 * array. writeFileInDir creates the directory before writing, while writeFile writes to a full
 * path.
 */
package com.aldetor.uniwebkey.common.codec;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class FileIO {

    public static String readText(String filePath) throws FileNotFoundException, IOException {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(filePath));

            StringBuffer strBuffer = new StringBuffer();
            String strLine = null;
            while ((strLine = reader.readLine()) != null) {
                // readLine strips line terminators, so a file holding "a\nb" returns "ab".
                strBuffer.append(strLine);
            }
            return strBuffer.toString();
        } catch (FileNotFoundException e) {
            // The exception is replaced by a new one with a fixed message, so the original path
            // and cause are not carried along.
            throw new FileNotFoundException("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\u03f4\ufffd.");
        } catch (IOException e) {
            throw new IOException("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u0434\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\u07fb\ufffd\ufffd\u03ff\ufffd\ufffd\ufffd\ufffd\u03f4\ufffd.");
        } finally {
            // reader stays null if opening the file failed, so there is nothing to close.
            if (reader != null) {
                reader.close();
            }
        }
    }

    public static byte[] readBytes(String filePath) throws IOException {
        // Opened outside the try, so FileNotFoundException reaches the caller directly.
        FileInputStream fis = new FileInputStream(filePath);
        byte[] fileBytes = null;
        try {
            fileBytes = readAll(fis);
        } catch (IOException ex) {
            System.out.println(ex);
        } finally {
            fis.close();
        }
        return fileBytes;
    }

    public static void writeFileInDir(byte[] cert, String fileName, String dirPath) throws IOException {

        // mkdirs creates missing parents; its result is ignored, and an existing directory is
        // fine.
        new File(dirPath).mkdirs();

        try {
            // Plain concatenation, so dirPath needs a trailing separator: "certs/" + "a.der" gives
            // "certs/a.der", but "certs" gives "certsa.der".
            FileOutputStream fos = new FileOutputStream(dirPath + fileName);
            try {
                fos.write(cert);
            } finally {
                fos.close();
            }
        } catch (IOException ioe) {
            System.out.println(ioe);
            // The rethrown IOException has no message; the original only goes to stdout.
            throw new IOException();
        }

    }

    public static void writeFile(byte[] cert, String fullpath) throws IOException {
        try {
            FileOutputStream fos = new FileOutputStream(fullpath);
            try {
                fos.write(cert);
            } finally {
                fos.close();
            }
        } catch (IOException ioe) {
            System.out.println(ioe);
            throw new IOException();
        }
    }

    public static byte[] readAll(final InputStream _in) throws IOException {
        // Reads in 10 KB chunks until read returns -1; the stream is left open for the caller, as
        // readBytes closes it.
        byte[] buf = new byte[10 * 1024];
        int read;
        ByteArrayOutputStream bout = new ByteArrayOutputStream(buf.length);
        while ((read = _in.read(buf)) != -1) {
            bout.write(buf, 0, read);
        }
        return bout.toByteArray();
    }

}
