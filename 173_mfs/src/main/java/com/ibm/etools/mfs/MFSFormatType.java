package com.ibm.etools.mfs;

/**
 * Integer codes for the division type literals: input, output and both.
 */
public interface MFSFormatType {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$

	/**
	 * Value generated for literal: <em>Input</em>
	 */
	public static final int INPUT = 0;
	/**
	 * Value generated for literal: <em>Output</em>
	 */
	public static final int OUTPUT = 1;
	/**
	 * Value generated for literal: <em>Inout</em>
	 */
	public static final int INOUT = 2;
}
