package com.ibm.etools.patterns.generation.utils;

/**
 * Set of static final strings to identify the commonly used expressions
 *  
 */

public final class Expressions {
	/**
	 * Copyright
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Current plugin expression
	 */
	public static final String CURRENT_PLUGIN = "$currentPlugin";

	/**
	 * Current pattern expression
	 */
	public static final String CURRENT_PATTERN = "$currentPattern";

	/**
	 * Current category expression
	 */
	public static final String CURRENT_CATEGORY = "$currentCategory";

	/**
	 * Current file expression
	 */
	public static final String CURRENT_FILE = "$currentFile";

	/**
	 * Current folder expression
	 */
	public static final String CURRENT_FOLDER = "$currentFolder";

	/**
	 * Current referenced project expression
	 */
	public static final String CURRENT_REFERENCED_PROJECT = "$currentReferencedProject";

	/**
	 * Current parameter expression
	 */
	public static final String CURRENT_PARAMETER = "$currentParameter";

	/**
	 * This class has only static methods so just the one private constructor to
	 * keep people from accidentally creating an instance.
	 */
	private Expressions() {
		//empty default constructor
	}
}
