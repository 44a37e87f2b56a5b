package com.ibm.etools.logging.parsers.util;

import java.util.Hashtable;

/**
 * This class finds the version of the product
 */

public class ProductVersionUtil {

	private static String version;

	/**
	 * @param table
	 *            The configuration attributes
	 * @return String The version of the product.
	 */
	public static String getVersion(Hashtable table) {

		// This also overwrites the shared static field, so the last call from any caller wins. A
		// missing key gives null.
		version = (String) table.get("version");
		return version;
	}

}
