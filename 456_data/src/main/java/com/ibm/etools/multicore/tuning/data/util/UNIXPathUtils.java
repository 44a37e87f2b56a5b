package com.ibm.etools.multicore.tuning.data.util;

import java.nio.charset.Charset;

/**
 * Helpers for the UNIX paths and the names of collected files. A collected file written in a given encoding
 * names it before its extension as "@encoding": "modules@ISO8859-1.lst" (see {@link #getNamedEncodingSuffix}).
 */
public final class UNIXPathUtils {
	private static final char ENCODING_MARK = '@';

	private UNIXPathUtils() {}

	/** The last segment of a UNIX (or Windows) path. */
	public static String baseName(String path) {
		if (path == null) return null;
		int i = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		return path.substring(i + 1);
	}

	/** The extension of a file name, with its dot ("" when it has none). */
	public static String getFileExtension(String name) {
		String base = baseName(name);
		int i = base.lastIndexOf('.');
		return i <= 0 ? "" : base.substring(i); //$NON-NLS-1$
	}

	/** The part to put in a file's name to record the encoding it is written in. */
	public static String getNamedEncodingSuffix(String encoding) {
		return encoding == null || encoding.length() == 0 ? "" : ENCODING_MARK + encoding; //$NON-NLS-1$
	}

	/** The encoding a file's name records, or null when it records none or one this machine lacks. */
	public static String getNamedEncoding(String name) {
		String base = baseName(name);
		if (base == null) return null;
		int at = base.lastIndexOf(ENCODING_MARK);
		if (at < 0) return null;
		int end = base.indexOf('.', at);
		String encoding = end < 0 ? base.substring(at + 1) : base.substring(at + 1, end);
		try {
			return encoding.length() > 0 && Charset.isSupported(encoding) ? encoding : null;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** The encoding a file's name records, else the fallback. */
	public static String getNamedEncoding(String name, String fallback) {
		String encoding = getNamedEncoding(name);
		return encoding != null ? encoding : fallback;
	}

	/**
	 * Whether two source file names may name the same file: equal, or one is a path ending with the other
	 * at a segment boundary ("src/a.c" and "/home/u/src/a.c").
	 */
	public static boolean isCompatibleFileName(String a, String b) {
		if (a == null || b == null) return false;
		if (a.equals(b)) return true;
		String longer = a.length() > b.length() ? a : b;
		String shorter = longer == a ? b : a;
		if (!longer.endsWith(shorter)) return false;
		char before = longer.charAt(longer.length() - shorter.length() - 1);
		return before == '/' || before == '\\' || shorter.startsWith("/"); //$NON-NLS-1$
	}
}
