package com.ibm.etools.mft.ibmnodes.util;

/**
 * Checks of the values typed for message queuing header fields; the validate methods return
 * null for a valid value, else the problem text.
 */
public class MQUtil {

	private MQUtil() {
	}

	/** Index of the name in the table row, or -1. */
	public static int findIndex(String[] names, String input) {
		for (int i = 0; names != null && i < names.length; i++) {
			if (names[i].equals(input)) return i;
		}
		return -1;
	}

	public static boolean isConstantName(String input, String[] names) {
		return findIndex(names, input) >= 0;
	}

	public static String validateInteger(String input) {
		try {
			Integer.parseInt(input.trim());
			return null;
		} catch (NumberFormatException e) {
			return "The value must be a whole number between " + Integer.MIN_VALUE + " and " + Integer.MAX_VALUE + ".";
		}
	}

	/** A byte array is typed as hexadecimal digits, two per byte, at most length bytes. */
	public static String validateByteArray(String input, int length) {
		String hex = input.trim();
		if (hex.length() % 2 != 0) return "The value must have an even number of hexadecimal digits.";
		if (hex.length() > 2 * length) return "The value must be at most " + length + " bytes (" + 2 * length + " hexadecimal digits).";
		for (int i = 0; i < hex.length(); i++) {
			if (Character.digit(hex.charAt(i), 16) < 0) return "The value must contain only hexadecimal digits (0-9, A-F).";
		}
		return null;
	}

	public static String validateString(String input, int length) {
		return input.length() > length ? "The value must be at most " + length + " characters." : null;
	}
}
