package com.ibm.etools.iseries.util;

/**
 * EBCDIC lengths of text on IBM i. In a mixed CCSID each double-byte character takes two bytes and, unless
 * the text is pure double-byte, each run of them is bracketed by a shift-out and a shift-in byte; every
 * other character takes one byte. In a single-byte CCSID each character takes one byte.
 */
public final class NlsString {

	private NlsString() {
	}

	/** The EBCDIC length of mixed text, shift-out/shift-in bytes included. */
	public static int getEbcdicLengthWithEmbeddedShifts(String text, int ccsid) {
		return getEbcdicLength(text, ccsid, false);
	}

	/** The EBCDIC length of the text; pure double-byte text has no shift bytes. */
	public static int getEbcdicLength(String text, int ccsid, boolean pureDbcs) {
		if (text == null)
			return 0;
		if (!DBCSUtil.isDBCS(ccsid))
			return text.length();
		int length = 0;
		boolean inDbcsRun = false;
		for (int i = 0; i < text.length(); i++) {
			if (pureDbcs || DBCSUtil.isDoubleByte(text.charAt(i))) {
				length += 2;
				if (!pureDbcs && !inDbcsRun)
					length += 2;
				inDbcsRun = true;
			} else {
				length++;
				inDbcsRun = false;
			}
		}
		return length;
	}
}
