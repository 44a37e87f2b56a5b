package com.ibm.etools.iseries.rse.ui.compile;

/**
 * Constant values for use by the QSYS compile process. 
 */
public interface IIBMiCompileConstants
{
	/**
	 * Copyright.
	 */
	public static final String Copyright = "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved.";
	
	/**
	 * Represents the string value "*EVENTF".
	 */
	public static final String EVF = "*EVENTF";
	
	/**
	 * Represents the string value "*SRCDBG".
	 */
	public static final String SRC = "*SRCDBG";
	
	/**
	 * Represents the string value "*LSTDBG".
	 */
	public static final String LST = "*LSTDBG";
	
	/**
	 * Represents the string value "*NOEVENTF".
	 */
	public static final String NO_EVF = "*NOEVENTF";
	
	/**
	 * Represents the string value "*NOSRCDBG".
	 */
	public static final String NO_SRC = "*NOSRCDBG";
	
	/**
	 * Represents the string value "*NOLSTDBG".
	 */
	public static final String NO_LST = "*NOLSTDBG";
	
	/**
	 * Represents the String "DBGVIEW(*SOURCE)"
	 */
	public static final String DBGVIEW_SRC = "DBGVIEW(*SOURCE)";
	
	/**
	 * Represents the String "DBGVIEW(*NONE)"
	 */
	public static final String DBGVIEW_NONE = "DBGVIEW(*NONE)";
	
	/**
	 * Represents the String "OPTION"
	 */
	public static final String OPTION = "OPTION";
}
