/*
 * Static byte helpers. readAll drains a stream into an array and closes it. gunzip builds on
 * readAll to decompress a gzip byte array. toHex renders bytes as uppercase hex. desDecrypt
 * decrypts with a DES key made from a string's bytes.
 */
package com.pelmebex.core.app;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.zip.GZIPInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DataCodec {
    public static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int size = 0;
            // InputStream.read with a nonempty buffer blocks until at least one byte arrives or
            // returns -1 at end of stream, so in practice the loop ends only at end of stream.
            while ((size = in.read(temp)) > 0)
                buf.write(temp, 0, size);
            buf.close();
            return buf.toByteArray();
        } finally {
            // The finally block closes the input even when reading throws, so the caller hands
            // over ownership of the stream.
            in.close();
        }
    }

    public static String toHex(byte[] data) {
        if (data == null)
            return "";

        final String hexTable = "0123456789ABCDEF";
        StringBuffer s = new StringBuffer(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            byte c = data[i];
            // Masking after the shift removes sign-extension bits. Byte 0xA5 (-91) gives indexes
            // 10 and 5, so the output is "A5".
            s.append(hexTable.charAt((c >> 4) & 0x0f)).append(hexTable.charAt(c & 0x0f));
        }
        return s.toString();
    }

    public static final byte[] desDecrypt(byte[] data, String key)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Only the algorithm name is given, so the mode and padding are the provider's defaults.
        Cipher cipher = Cipher.getInstance("DES");
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // DESKeySpec takes the first 8 bytes of the key in the platform default encoding and
        // throws InvalidKeyException if there are fewer.
        cipher.init(Cipher.DECRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(key.getBytes())));
        return cipher.doFinal(data);
    }

    public static final byte[] gunzip(byte[] data) throws IOException {
        // readAll closes the GZIPInputStream, which also closes the wrapped byte stream.
        return readAll(new GZIPInputStream(new ByteArrayInputStream(data)));
    }
}
