package com.ibm.etools.iwd.ui.internal.extensibility;

/**
 * Comparisons of component type UI providers.
 */
public class ApplicationTypeProviderHelper {

	private ApplicationTypeProviderHelper() {
	}

	/** Two providers stand for the same component type when they write the same type string. */
	public static boolean isEqual(IApplicationTypeUIProvider one, IApplicationTypeUIProvider other) {
		if (one == other) {
			return true;
		}
		if (one == null || other == null || one.getTypeAttributeString() == null) {
			return false;
		}
		return one.getTypeAttributeString().equals(other.getTypeAttributeString());
	}
}
