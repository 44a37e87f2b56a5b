/*
 * Holds suffix strings for symbol table keys. Each of the five suffixes begins with
 * SUFFIX_DELIMITER, the "::" text that separates a name from the tag that follows it.
 */
package com.ibm.etools.mft.esql.migration.parser;

public interface SymbolTableConstants {
	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use,"
				+ "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor";

	public static final String CONSTANT_SUFFIX = "::CONSTANT";
	public static final String NS_CONSTANT_SUFFIX = "::CONSTANT_NS";
	public static final String NAME_CONSTANT_SUFFIX = "::CONSTANT_NAME";
	public static final String LABEL_SUFFIX = "::LABEL";
	public static final String ROUTINE_SUFFIX = "::ROUTINE";
	public static final String SUFFIX_DELIMITER = "::";
}
