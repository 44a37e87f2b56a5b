package com.ibm.etools.performance.monitor.core.internal;

/**
 * Makes text safe for the measurement file's XML: inside element text and quoted attributes, and
 * inside comments.
 */
public final class HTMLHelper {

	private HTMLHelper() {
	}

	/** Escapes the XML markup characters; null gives the empty string. */
	public static String normalize(String s) {
		if (s == null) {
			return ""; //$NON-NLS-1$
		}
		StringBuilder b = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': b.append("&amp;"); break; //$NON-NLS-1$
			case '<': b.append("&lt;"); break; //$NON-NLS-1$
			case '>': b.append("&gt;"); break; //$NON-NLS-1$
			case '"': b.append("&quot;"); break; //$NON-NLS-1$
			case '\'': b.append("&apos;"); break; //$NON-NLS-1$
			default: b.append(c);
			}
		}
		return b.toString();
	}

	/**
	 * Text for an XML comment: a comment may not hold "--" nor end with "-", so each such dash is
	 * followed by a blank. Null gives the empty string.
	 */
	public static String normalizeComment(String s) {
		if (s == null) {
			return ""; //$NON-NLS-1$
		}
		StringBuilder b = new StringBuilder(s.length() + 8);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			b.append(c);
			if (c == '-' && (i + 1 == s.length() || s.charAt(i + 1) == '-')) {
				b.append(' ');
			}
		}
		return b.toString();
	}
}
