package com.ibm.etools.mfs;

/**
 * Integer codes for intensity. NORMAL is zero.
 */
public interface MFSIntensity {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$

	/**
	 * Value generated for literal: <em>Normal</em>
	 */
	public static final int NORMAL = 0;
	/**
	 * Value generated for literal: <em>High</em>
	 */
	public static final int HIGH = 1;
	/**
	 * Value generated for literal: <em>Nondisplayable</em>
	 */
	public static final int NONDISPLAYABLE = 2;
}
