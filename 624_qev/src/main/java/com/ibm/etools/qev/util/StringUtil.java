package com.ibm.etools.qev.util;

public class StringUtil {
	/**
	 * Strips carriage return chars from the specified string.
	 * Returns the newly edited string.
	 */
	public static String stripCRs(String source) {
		StringBuffer buffer = new StringBuffer(source);
		// First, get rid of any CRs...
		int replaceIndex = buffer.toString().indexOf("\r"); //$NON-NLS-1$
		// Every CR is removed, including lone ones, so "a\r\nb" becomes "a\nb" and "a\rb" becomes
		// "ab".
		while (replaceIndex > -1) {
			buffer.deleteCharAt(replaceIndex);
			replaceIndex = buffer.toString().indexOf("\r"); //$NON-NLS-1$
		}
		
		return buffer.toString();
	}
}
