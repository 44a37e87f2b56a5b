package com.ibm.etools.mfs;

/**
 * Integer codes for condition comparison operators, in the order of their literals. The stored
 * values depend on this order.
 */
public interface MFSConditionOperator {
	String copyright =
		"(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$

	/**
	 * Value generated for literal: <em>=</em>
	 */
	public static final int EQUAL = 0;
	/**
	 * Value generated for literal: <em>!=</em>
	 */
	public static final int NOT_EQUAL = 1;
	/**
	 * Value generated for literal: <em>></em>
	 */
	public static final int GREATER_THAN = 2;
	/**
	 * Value generated for literal: <em>>=</em>
	 */
	public static final int GREATER_THAN_OR_EQUAL = 3;
	/**
	 * Value generated for literal: <em><</em>
	 */
	public static final int LESS_THAN = 4;
	/**
	 * Value generated for literal: <em><=</em>
	 */
	public static final int LESS_THAN_OR_EQUAL = 5;
}
