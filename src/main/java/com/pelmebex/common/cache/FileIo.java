/*
 * Converts text to and from files. readStream collects a stream line by line, and readFile and
 * writeFile wrap it with file streams that are always closed. Reading and writing both use the
 * platform default charset, so text written on a device reads back the same there.
 */
package com.pelmebex.common.cache;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileIo {
    public static String readFile(File file) throws IOException{
        InputStream input = null;
        try {
            input = new FileInputStream(file);
            // readStream closes its reader, which also closes this stream; the close in finally
            // then closes it a second time.
            String fileString = readStream(input);
            return fileString;
        } finally {
            if (input != null) {
                input.close();
            }
        }
    }
    public static String readStream(InputStream stream) throws IOException {
        StringBuffer buffer = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new InputStreamReader(stream));
            String tmp = null;
            // Each line gets a CRLF appended, including the last one. So "a\nb" reads back as
            // "a\r\nb\r\n", and an empty file gives "".
            while ((tmp = reader.readLine()) != null)
                buffer.append(tmp).append("\r\n");
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        return buffer.toString();
    }

    public static void writeFile(File file,String content) throws IOException{
        DataOutputStream dos = null;
        try {
            // FileOutputStream without append replaces any existing content of the file.
            dos = new DataOutputStream(new FileOutputStream(file));
            dos.write(content.getBytes());
        } finally {
            if (dos != null) {
                dos.close();
            }
        }
    }
}
