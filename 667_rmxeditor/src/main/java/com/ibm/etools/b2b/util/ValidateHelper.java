package com.ibm.etools.b2b.util;

/**
 * Checks of names typed in the wizards. Only the member the RMX wizard pages call.
 */
public class ValidateHelper {

	/**
	 * Checks that name is a legal XML name (XML 1.0: it starts with a letter, '_' or ':', and goes on
	 * with letters, digits, '.', '-', '_', ':').
	 *
	 * @param name the name typed
	 * @param allowEmpty whether an empty name passes (the caller then decides about it)
	 * @return null when the name is legal, else the message saying what is wrong
	 */
	public static String checkXMLName(String name, boolean allowEmpty) {
		if (name == null || name.length() == 0)
			return allowEmpty ? null : "The name must not be empty.";
		char first = name.charAt(0);
		if (!(Character.isLetter(first) || first == '_' || first == ':'))
			return "The name \"" + name + "\" must begin with a letter, an underscore or a colon.";
		for (int i = 1; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!(Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_' || c == ':'
					|| Character.getType(c) == Character.NON_SPACING_MARK
					|| Character.getType(c) == Character.COMBINING_SPACING_MARK))
				return "The name \"" + name + "\" contains the character '" + c + "', which is not allowed in an XML name.";
		}
		return null;
	}
}
