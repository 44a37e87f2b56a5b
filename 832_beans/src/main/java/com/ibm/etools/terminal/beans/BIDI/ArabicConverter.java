package com.ibm.etools.terminal.beans.BIDI;

import java.nio.charset.Charset;

/**
 * Maps Unicode Arabic characters to the single-byte code of the raster fonts: the Windows Arabic
 * ANSI page (1256) for display sessions, IBM 1046 for VT sessions. A character the page cannot
 * hold is returned unchanged.
 */
class ArabicConverter {

	private static final Charset ANSI = Charset.forName("windows-1256"); //$NON-NLS-1$
	private static final Charset CP1046 = Charset.forName("x-IBM1046"); //$NON-NLS-1$

	static int ConvertUniToAnsi(char c) {
		return convert(c, ANSI);
	}

	static int ConvertUniTo1046(char c) {
		return convert(c, CP1046);
	}

	private static int convert(char c, Charset cs) {
		if (!cs.newEncoder().canEncode(c)) {
			return c;
		}
		byte[] b = String.valueOf(c).getBytes(cs);
		return b.length == 1 ? (b[0] & 0xFF) : c;
	}
}
