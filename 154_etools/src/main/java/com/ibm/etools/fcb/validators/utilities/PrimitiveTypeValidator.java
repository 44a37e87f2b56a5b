package com.ibm.etools.fcb.validators.utilities;

/** Checks of the text of numeric node property values. */
public class PrimitiveTypeValidator {

	private PrimitiveTypeValidator() {
	}

	/** True when the text (trimmed) is a whole number in the range of an int. */
	public static boolean isValidInteger(String value) {
		if (value == null) return false;
		try {
			Integer.parseInt(value.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** True when the text is an int of zero or more. */
	public static boolean isValidNonNegativeInteger(String value) {
		return isValidInteger(value) && Integer.parseInt(value.trim()) >= 0;
	}
}
