package com.ibm.etools.mft.ibmnodes.editors.headers;

/**
 * The constants for the different configuration values 
 * in the various radiogroups for the labels of the entries in the form
 * editor, columns of header tables in the form editor and so on
 * 
 */
public interface HeaderConstants {

	/**
	 * The HTTP values are stored property values and are compared with equals. Changing any of
	 * these strings would stop existing stored values from matching.
	 */
	public static final String HTTP_ADD_HEADER = "Add";
	public static final String HTTP_MODIFY_HEADER = "Modify";
	public static final String HTTP_CARRY_FORWARD_HEADER = "CarryForward";
	public static final String HTTP_DELETE_HEADER = "DeleteHeader";
    
	/**
	 * The JMS and MQ values are identical strings. A comparison against one of these constants
	 * cannot tell the two header families apart.
	 */
	public static final String JMS_ADD_HEADER = "Add header";
	public static final String JMS_MODIFY_HEADER = "Modify header";
	public static final String JMS_CARRY_FORWARD_HEADER = "Carry forward header";
	public static final String JMS_DELETE_HEADER = "Delete header";
    
	public static final String MQ_ADD_HEADER = "Add header";
	public static final String MQ_MODIFY_HEADER = "Modify header";
	public static final String MQ_CARRY_FORWARD_HEADER = "Carry forward header";
	public static final String MQ_DELETE_HEADER = "Delete header";
	
	public static final String INHERIT = "Inherit";
    
}
