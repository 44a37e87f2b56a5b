package com.ibm.etools.mfs;

/**
 * Integer codes for the compression literals. Existing values must stay as they are.
 */
public interface MFSCompression {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$

	/**
	 * Value generated for literal: <em>Fixed</em>
	 */
	public static final int FIXED = 0;
	/**
	 * Value generated for literal: <em>Short</em>
	 */
	public static final int SHORT = 1;
	/**
	 * Value generated for literal: <em>All</em>
	 */
	public static final int ALL = 2;
}
