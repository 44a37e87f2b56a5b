package com.ibm.etools.mfs;

/**
 * Integer codes for the line format literals.
 */
public interface MFSLineFormat {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$

	/**
	 * Value generated for literal: <em>Defined</em>
	 */
	public static final int DEFINED = 0;
	/**
	 * Value generated for literal: <em>Space</em>
	 */
	public static final int SPACE = 1;
	/**
	 * Value generated for literal: <em>Float</em>
	 */
	public static final int FLOAT = 2;
}
