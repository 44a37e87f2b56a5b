package com.ibm.etools.iseries.connectorservice.ui;

/**
 * The change password dialog of IBM i connections; here only its helper for password entries.
 */
public class QSYSChangePasswordDialog
{
	/**
	 * Returns a copy of the characters without leading and trailing white space (as String.trim()
	 * does for text), so that a password is never turned into a String to trim it.
	 */
	public static char[] trimCharArray(char[] value)
	{
		if (value == null)
			return new char[0];
		int start = 0;
		int end = value.length;
		while (start < end && value[start] <= ' ')
			start++;
		while (end > start && value[end - 1] <= ' ')
			end--;
		char[] trimmed = new char[end - start];
		System.arraycopy(value, start, trimmed, 0, trimmed.length);
		return trimmed;
	}
}
