package com.ibm.etools.mfs;

/**
 * Integer codes for the color enumeration. The values are stored in models, so renumbering
 * existing ones changes the meaning of saved data.
 */
public interface MFSColor {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$

	/**
	 * Value generated for literal: <em>Blue</em>
	 */
	public static final int BLUE = 0;
	/**
	 * Value generated for literal: <em>Red</em>
	 */
	public static final int RED = 1;
	/**
	 * Value generated for literal: <em>Green</em>
	 */
	public static final int GREEN = 2;
	/**
	 * Value generated for literal: <em>Pink</em>
	 */
	public static final int PINK = 3;
	/**
	 * Value generated for literal: <em>Turquoise</em>
	 */
	public static final int TURQUOISE = 4;
	/**
	 * Value generated for literal: <em>Yellow</em>
	 */
	public static final int YELLOW = 5;
	/**
	 * Value generated for literal: <em>Default</em>
	 */
	public static final int DEFAULT = 6;
	/**
	 * Value generated for literal: <em>Neutral</em>
	 */
	public static final int NEUTRAL = 7;
}
