package com.ibm.etools.mfs;

/**
 * Integer codes for the detectability literals, read through MFSAttributes.getValueDetectable.
 */
public interface MFSDetectability {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$

	/**
	 * Value generated for literal: <em>Deferred</em>
	 */
	public static final int DEFERRED = 0;
	/**
	 * Value generated for literal: <em>Immediate</em>
	 */
	public static final int IMMEDIATE = 1;
	/**
	 * Value generated for literal: <em>Nondetectable</em>
	 */
	public static final int NONDETECTABLE = 2;
}
