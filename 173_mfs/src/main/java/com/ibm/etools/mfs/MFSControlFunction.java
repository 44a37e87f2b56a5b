package com.ibm.etools.mfs;

/**
 * Integer codes for function key control functions. NO_FUNCTION is zero, and existing numbers must
 * not be reordered.
 */
public interface MFSControlFunction {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$

	/**
	 * Value generated for literal: <em>No Function</em>
	 */
	public static final int NO_FUNCTION = 0;
	/**
	 * Value generated for literal: <em>Next Physical Page</em>
	 */
	public static final int NEXT_PHYSICAL_PAGE = 1;
	/**
	 * Value generated for literal: <em>Next Message</em>
	 */
	public static final int NEXT_MESSAGE = 2;
	/**
	 * Value generated for literal: <em>Next Message Protected</em>
	 */
	public static final int NEXT_MESSAGE_PROTECTED = 3;
	/**
	 * Value generated for literal: <em>Next Logical Page</em>
	 */
	public static final int NEXT_LOGICAL_PAGE = 4;
	/**
	 * Value generated for literal: <em>Logical Page Request</em>
	 */
	public static final int LOGICAL_PAGE_REQUEST = 5;
	/**
	 * Value generated for literal: <em>End Multiple Physical Page Input</em>
	 */
	public static final int END_MULTIPLE_PHYSICAL_PAGE_INPUT = 6;
}
