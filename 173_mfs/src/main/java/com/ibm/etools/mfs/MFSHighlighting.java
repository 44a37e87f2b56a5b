package com.ibm.etools.mfs;

/**
 * Integer codes for highlighting. Zero is the default, and existing values must not be reordered.
 */
public interface MFSHighlighting {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$

	/**
	 * Value generated for literal: <em>Default</em>
	 */
	public static final int DEFAULT = 0;
	/**
	 * Value generated for literal: <em>Blink</em>
	 */
	public static final int BLINK = 1;
	/**
	 * Value generated for literal: <em>Reverse</em>
	 */
	public static final int REVERSE = 2;
	/**
	 * Value generated for literal: <em>Underline</em>
	 */
	public static final int UNDERLINE = 3;
}
