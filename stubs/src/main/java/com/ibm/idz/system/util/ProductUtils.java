// Stand-in for the maker's product detection (com.ibm.idz.system.util), which is never fetched. It
// tells which of the maker's z/OS offerings are installed; they come only from the maker's
// installer, and none is installed here.
package com.ibm.idz.system.util;

public class ProductUtils {

	/** Whether the z/OS developer offering is installed. */
	public static boolean containsIDzProduct() {
		return false;
	}

	/** Whether an OEM edition of it is installed. */
	public static boolean containsOEMProduct() {
		return false;
	}

	/** Whether the z/OS debug offering is installed. */
	public static boolean containsDebugProduct() {
		return false;
	}
}
