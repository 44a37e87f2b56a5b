package com.ibm.etools.team.sclm.bwb.util;

/**
 * Compares SCLM access keys (the lock key of a member, normally the user ID that locked it). The
 * host pads and upper-cases them, so keys are equal when they match ignoring surrounding blanks
 * and case; a missing key equals an empty one.
 */
public class AccessKeyHandler {

	private AccessKeyHandler() {
	}

	public static boolean accessKeysEqual(String key1, String key2) {
		String k1 = key1 == null ? "" : key1.trim(); //$NON-NLS-1$
		String k2 = key2 == null ? "" : key2.trim(); //$NON-NLS-1$
		return k1.equalsIgnoreCase(k2);
	}
}
