/*
 * Static helpers for closing streams while ignoring errors, copying byte and character streams
 * through a fixed buffer, and reading a stream or URL fully into a byte array or String. Every
 * read path ends in one of the two copyLarge loops. The String readers decode bytes through an
 * InputStreamReader and collect the chars in a StringBuilderWriter. The helpers do not close the
 * streams passed to them; only readUrlToString closes a stream, the one it opened itself.
 */
package com.pelmebex.core.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.Charset;

public class IoUtils {
	/**
	 * The system directory separator character.
	 */
	public static final char SEPARATOR_CHAR = File.separatorChar;

	/**
	 * The system line separator string.
	 */
	public static final String LINE_SEPARATOR;
	static {
		// println writes the platform's line separator, so printing one empty line into an
		// in-memory writer captures that separator as a String; the separator is short, so a small
		// capacity suffices.
		StringBuilderWriter buf = new StringBuilderWriter(4);
		PrintWriter out = new PrintWriter(buf);
		out.println();
		LINE_SEPARATOR = buf.toString();
		out.close();
	}

	public static void closeQuietly(InputStream input) {
		closeQuietly((Closeable) input);
	}

	public static void closeQuietly(OutputStream output) {
		closeQuietly((Closeable) output);
	}

	/**
	 * A null argument is ignored and any IOException from close is swallowed; other exceptions
	 * still propagate to the caller.
	 */
	public static void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException ioe) {
			// ignore
		}
	}

	public static byte[] readBytes(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		return out.toByteArray();
	}

	public static String readToString(InputStream inputStream) throws IOException {
		return readToString(inputStream, Charset.defaultCharset());
	}

	public static String readToString(InputStream inputStream, Charset charset) throws IOException {
		StringBuilderWriter sw = new StringBuilderWriter();
		copy(inputStream, sw, charset);
		return sw.toString();
	}

	/**
	 * Reads the contents of the given URL as a String.
	 */
	public static String readUrlToString(URL url) throws IOException {
		return readUrlToString(url, Charset.defaultCharset());
	}

	/**
	 * Reads the contents of the given URL as a String.
	 */
	public static String readUrlToString(URL url, Charset charset) throws IOException {
		InputStream in = url.openStream();
		try {
			return readToString(in, charset);
		} finally {
			// Runs whether reading succeeds or throws, so the stream opened from the URL is closed
			// in both cases.
			in.close();
		}
	}

	public static int copy(InputStream in, OutputStream out) throws IOException {
		long count = copyLarge(in, out);
		// The count is a long; past Integer.MAX_VALUE it cannot fit an int, so -1 is returned even
		// though all the data was copied. For example, 3,000,000,000 bytes gives -1.
		return count > Integer.MAX_VALUE ? -1 : (int) count;
	}

	public static long copyLarge(InputStream in, OutputStream out) throws IOException {
		return copyLarge(in, out, new byte[4096]);
	}

	public static long copyLarge(InputStream in, OutputStream out, byte[] buffer) throws IOException {
		long count = 0;
		int n = 0;
		// read returns -1 only at end of stream and may fill less than the whole buffer, so only
		// the first n bytes are written; for example, 10,000 bytes through a 4096 buffer may
		// arrive as 4096, 4096 and 1808.
		while (-1 != (n = in.read(buffer))) {
			out.write(buffer, 0, n);
			count += n;
		}
		return count;
	}

	public static void copy(InputStream input, Writer output, Charset charset) throws IOException {
		// The reader decodes using the charset's name and is not closed, so the caller's stream
		// stays open.
		InputStreamReader in = new InputStreamReader(input, charset.name());
		copy(in, output);
	}

	public static int copy(Reader input, Writer output) throws IOException {
		long count = copyLarge(input, output);
		return count > Integer.MAX_VALUE ? -1 : (int) count;
	}

	public static long copyLarge(Reader input, Writer output) throws IOException {
		return copyLarge(input, output, new char[4096]);
	}

	/**
	 * Same loop as the byte version, but it counts chars rather than bytes, so with a multi-byte
	 * charset the result can be smaller than the number of bytes read.
	 */
	public static long copyLarge(Reader input, Writer output, char[] buffer) throws IOException {
		long count = 0;
		int n = 0;
		while (-1 != (n = input.read(buffer))) {
			output.write(buffer, 0, n);
			count += n;
		}
		return count;
	}
}
