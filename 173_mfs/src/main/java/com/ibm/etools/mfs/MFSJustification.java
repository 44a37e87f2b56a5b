package com.ibm.etools.mfs;

/**
 * Integer codes for the left and right justification literals.
 */
public interface MFSJustification {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$

	/**
	 * Value generated for literal: <em>Left</em>
	 */
	public static final int LEFT = 0;
	/**
	 * Value generated for literal: <em>Right</em>
	 */
	public static final int RIGHT = 1;
}
