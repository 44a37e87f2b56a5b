package com.ibm.etools.mfs;

/**
 * Integer codes for what a condition tests: the data or its length.
 */
public interface MFSConditionType {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$

	/**
	 * Value generated for literal: <em>Data</em>
	 */
	public static final int DATA = 0;
	/**
	 * Value generated for literal: <em>Length</em>
	 */
	public static final int LENGTH = 1;
}
