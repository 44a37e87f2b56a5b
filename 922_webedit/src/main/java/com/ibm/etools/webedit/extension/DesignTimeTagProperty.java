package com.ibm.etools.webedit.extension;

/**
 * Used to communicate tag properties back and forth between the WED and the taglib
 * provider
 */
public interface DesignTimeTagProperty {

	// Virtual tags

	String VTAG_EMPTY_BODY_CONTENT = "emptyBodyContent";
	/**
	 * Keys passed to getProperty.
	 */
	String VTAG_CAN_HAVE_CURSOR = "canHaveCursor";
	String VTAG_DELETE_TAG = "deleteTag";

	// common constants
	String VALUE_TRUE  = "true";
	/**
	 * Values are compared without regard to case, and "True" is accepted.
	 */
	String VALUE_FALSE = "false";

	/**
	 * This method returns the property with the given name. 
	 * Supported properties:<p>
	 * VTAG_EMPTY_BODY_CONTENT :String, values [true, false]<br>
	 * VTAG_CAN_HAVE_CURSOR:String, values [true, false]<br>
	 * VTAG_DELETE_TAG: String, values [true, false]<br>
	 * 
	 * True/false values are passed back as Strings.
	 */
	public Object getProperty(String name);
}
