package com.ibm.etools.iseries.util;

/**
 * Facts about double-byte (DBCS) text on IBM i: which CCSIDs mix single- and double-byte
 * characters, and which characters take two bytes in them.
 */
public final class DBCSUtil {

	/** The mixed SBCS/DBCS EBCDIC CCSIDs (Japanese, Korean, Simplified and Traditional Chinese). */
	private static final int[] DBCS_CCSIDS = { 930, 931, 933, 935, 937, 939, 1364, 1371, 1388, 1390, 1399, 5026,
			5035, 9122, 4396, 16684 };

	private DBCSUtil() {
	}

	public static boolean isDBCS(int ccsid) {
		for (int i = 0; i < DBCS_CCSIDS.length; i++) {
			if (DBCS_CCSIDS[i] == ccsid) {
				return true;
			}
		}
		return false;
	}

	/** Whether the character is written with two bytes in a mixed CCSID: CJK and full-width forms. */
	public static boolean isDoubleByte(char c) {
		return (c >= 0x1100 && c <= 0x115F) || (c >= 0x2E80 && c <= 0xA4CF) || (c >= 0xAC00 && c <= 0xD7A3)
				|| (c >= 0xF900 && c <= 0xFAFF) || (c >= 0xFE30 && c <= 0xFE4F) || (c >= 0xFF00 && c <= 0xFF60)
				|| (c >= 0xFFE0 && c <= 0xFFE6);
	}
}
