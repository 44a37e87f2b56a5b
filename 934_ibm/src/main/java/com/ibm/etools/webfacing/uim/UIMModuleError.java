package com.ibm.etools.webfacing.uim;

/**
 *
 * Data structure for storing module level messages as a vector in the UIMModuleInfo object
 *
 */

public class UIMModuleError{

	public static final String Copyright = "(C) Copyright Sample Company 2000, 2002  All Rights Reserved.";
	/**
	 * The fields are public and are filled in directly by the creator; all of them are strings,
	 * line numbers included.
	 */
	public String modName;
	public String msgId; 
	public String severity; 
	public String lineNo; 
	public String msgTxt; 

}
