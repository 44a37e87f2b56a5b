package com.ibm.etools.iseries.util;

/**
 * A string buffer that can be padded to fixed columns, as host records, API parameters and
 * fixed-column source need.
 */
public class PaddedStringBuffer {

	private StringBuffer _buffer;

	public PaddedStringBuffer(String value) {
		_buffer = new StringBuffer(value == null ? "" : value); //$NON-NLS-1$
	}

	public PaddedStringBuffer(int capacity) {
		_buffer = new StringBuffer(capacity);
	}

	/** Whether the text is null, empty or only blanks. */
	public static boolean isAllBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	public StringBuffer toStringBuffer() {
		return _buffer;
	}

	public int length() {
		return _buffer.length();
	}

	public void setValue(String value) {
		_buffer.setLength(0);
		_buffer.append(value);
	}

	/** Adds the character in front until the text is at least the given length. */
	public void padLeft(char c, int length) {
		while (_buffer.length() < length) {
			_buffer.insert(0, c);
		}
	}

	/** Adds the character at the end until the text is at least the given length. */
	public void padRight(char c, int length) {
		while (_buffer.length() < length) {
			_buffer.append(c);
		}
	}

	/** Pads in front, or cuts characters off the front, to exactly the given length. */
	public void padLeftOrTruncateToLength(int length, char c) {
		if (_buffer.length() > length) {
			_buffer.delete(0, _buffer.length() - length);
		}
		padLeft(c, length);
	}

	/** Pads at the end, or cuts characters off the end, to exactly the given length. */
	public void padRightOrTruncateToLength(int length, char c) {
		if (_buffer.length() > length) {
			_buffer.setLength(length);
		}
		padRight(c, length);
	}

	public void truncateAllSpacesFromLeft() {
		int i = 0;
		while (i < _buffer.length() && _buffer.charAt(i) == ' ') {
			i++;
		}
		_buffer.delete(0, i);
	}

	public void truncateAllSpacesFromRight() {
		int i = _buffer.length();
		while (i > 0 && _buffer.charAt(i - 1) == ' ') {
			i--;
		}
		_buffer.setLength(i);
	}

	/** Replaces every occurrence of the old text with the new. */
	public void replaceSubstring(String oldText, String newText) {
		if (oldText.length() == 0) {
			return;
		}
		int i = _buffer.indexOf(oldText);
		while (i >= 0) {
			_buffer.replace(i, i + oldText.length(), newText);
			i = _buffer.indexOf(oldText, i + newText.length());
		}
	}

	public void replace(int start, int end, String s) {
		_buffer.replace(start, end, s);
	}

	public void append(String s) {
		_buffer.append(s);
	}

	public void append(char c) {
		_buffer.append(c);
	}

	public void insert(int offset, char c) {
		_buffer.insert(offset, c);
	}

	public void setCharAt(int index, char c) {
		_buffer.setCharAt(index, c);
	}

	public String toString() {
		return _buffer.toString();
	}
}
