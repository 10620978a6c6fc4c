package com.pelmebex.core.io;

import java.io.Serializable;
import java.io.Writer;

/**
 * Writer that collects text in memory. close() and flush() do nothing, so the text stays readable
 * through toString() after close.
 */
public class StringBuilderWriter extends Writer implements Serializable {
	/**
	 * The underlying builder.
	 */
	private final StringBuilder buffer;

	/**
	 * Construct a new {@link StringBuilder} instance with the default capacity.
	 */
	public StringBuilderWriter() {
		this.buffer = new StringBuilder();
	}

	/**
	 * Construct a new {@link StringBuilder} instance with the specified capacity.
	 */
	public StringBuilderWriter(int capacity) {
		this.buffer = new StringBuilder(capacity);
	}

	/**
	 * Append a single character to this Writer.
	 * 
	 * @param value
	 *            The character to append
	 * @return This writer instance
	 */
	@Override
	public Writer append(char value) {
		this.buffer.append(value);
		return this;
	}

	/**
	 * Append a character sequence to this Writer.
	 * 
	 * @param value
	 *            The character sequence to append
	 * @return This writer instance
	 */
	@Override
	public Writer append(CharSequence value) {
		// Unlike write(String), a null value here is not skipped; StringBuilder appends it as the
		// text "null".
		this.buffer.append(value);
		return this;
	}

	/**
	 * Append a portion of a character sequence to the {@link StringBuilder}.
	 * 
	 * @param value
	 *            The character sequence to append
	 * @param start
	 *            The index of the first character
	 * @param end
	 *            The index of the last character + 1
	 * @return This writer instance
	 */
	@Override
	public Writer append(CharSequence value, int start, int end) {
		// end is exclusive: start 2 and end 5 append three characters.
		this.buffer.append(value, start, end);
		return this;
	}

	/**
	 * Closing this writer has no effect.
	 */
	@Override
	public void close() {
	}

	/**
	 * Flushing this writer has no effect.
	 */
	@Override
	public void flush() {
	}

	/**
	 * Write a string to the buffer.
	 * 
	 * @param value
	 *            The value to write
	 */
	@Override
	public void write(String value) {
		// A null string writes nothing.
		if (value != null) {
			this.buffer.append(value);
		}
	}

	/**
	 * Write a portion of a character array to the builder.
	 * 
	 * @param value
	 *            The value to write
	 * @param offset
	 *            The index of the first character
	 * @param length
	 *            The number of characters to write
	 */
	@Override
	public void write(char[] value, int offset, int length) {
		// A null array writes nothing. An offset or length outside the array still makes
		// StringBuilder throw.
		if (value != null) {
			this.buffer.append(value, offset, length);
		}
	}

	/**
	 * Return the contents of the underlying builder.
	 *
	 * @return The builder's contents as a String
	 */
	@Override
	public String toString() {
		return buffer.toString();
	}
}
