/*
 * Holds default attribute values as string constants, including numbers and flags, so they are
 * used as text.
 */
package com.ibm.etools.iseries.webtools.iwcl.palette;

public interface IWCLDefaultValue {
	public static final String Copyright = "(C) Copyright Example Corporation 2004. All Rights Reserved.";
	
	public static final String DEFAULT_DELIMITER_VALUE = ";";
	
	public static final String DEFAULT_TARGET_VALUE = "_self";
	
	public static final String DEFAULT_BUTTON_TYPE_VALUE = "submit";
	
	public static final String DEFAULT_TEXTENTRY_TYPE_VALUE = "text";
	
	/**
	 * This flag is the text true, not a Java boolean.
	 */
	public static final String DEFAULT_SELECTION_TYPE_VALUE = "true";
	
	/**
	 * The size is the text 4, so it must be parsed before any numeric use.
	 */
	public static final String DEFAULT_SELECTIONBOX_SIZE_VALUE = "4";
	
	public static final String DEFAULT_CHECKBOX_VALUE = "1";

}
