package com.ibm.etools.iseries.webfacing.systemscreens;

/**
 * Return value of SystemScreenUtils.buffVal: the buffer position reached and the characters
 * taken on the way (with the shift spaces added between SBCS and DBCS runs).
 */
public class SystemScreensRV
{
	private int pos;
	private StringBuffer value;

	public SystemScreensRV(int pos, String value) {
		this.pos = pos;
		this.value = new StringBuffer(value);
	}

	public int intValue() {
		return pos;
	}

	public void incrementPos() {
		++pos;
	}

	public void addChar(char c) {
		value.append(c);
	}

	public String toString() {
		return value.toString();
	}
}
