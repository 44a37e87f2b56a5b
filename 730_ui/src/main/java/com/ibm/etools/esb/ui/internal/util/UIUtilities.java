package com.ibm.etools.esb.ui.internal.util;

/**
 * Small checks shared by the ESB tooling wizards.
 */
public final class UIUtilities {

	private UIUtilities() {
	}

	/**
	 * Checks that the name can be used as a Java identifier (flow names become class names).
	 *
	 * @return null when the name is valid, otherwise the error message to show
	 */
	public static String validateJavaIdentifier(String name) {
		if (name == null || name.length() == 0) {
			return "The name must not be empty."; //$NON-NLS-1$
		}
		if (!Character.isJavaIdentifierStart(name.charAt(0))) {
			return "The name must not start with '" + name.charAt(0) + "'."; //$NON-NLS-1$ //$NON-NLS-2$
		}
		for (int i = 1; i < name.length(); i++) {
			if (!Character.isJavaIdentifierPart(name.charAt(i))) {
				return "The name must not contain '" + name.charAt(i) + "'."; //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		return null;
	}
}
