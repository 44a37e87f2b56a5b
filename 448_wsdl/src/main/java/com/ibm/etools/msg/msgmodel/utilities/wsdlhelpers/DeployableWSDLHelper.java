package com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers;

/**
 * Written (no part holds it): helpers for deployable WSDL definitions. Only the member its
 * callers here use so far: the conversion of a user-given name (definition, port type) into an
 * XML NMTOKEN.
 */
public class DeployableWSDLHelper {

	protected DeployableWSDLHelper() {
	}

	/**
	 * The name as an XML NMTOKEN: every character that may not stand in an XML name (letters,
	 * digits, '.', '-', '_', ':' and the combining and extending characters may) becomes '_'.
	 * Null stays null.
	 */
	public static String convertToNMToken(String name) {
		if (name == null) {
			return null;
		}
		StringBuffer result = new StringBuffer(name.length());
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			result.append(isNameChar(c) ? c : '_');
		}
		return result.toString();
	}

	private static boolean isNameChar(char c) {
		if (Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_' || c == ':') {
			return true;
		}
		int type = Character.getType(c);
		return type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK
				|| type == Character.ENCLOSING_MARK || c == '\u00B7';
	}
}
