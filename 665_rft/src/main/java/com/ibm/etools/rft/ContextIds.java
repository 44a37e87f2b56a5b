/*
 * Help context IDs, each built by appending a short code to the plugin prefix, which UI code
 * attaches to widgets through the workbench help system; RFTInstanceSelectionDialog uses the two
 * select-existing-dialog IDs.
 */
package com.ibm.etools.rft;

/**
 * This interface defines the constants of the context ID.
 */
public interface ContextIds {
	String copyright = "(c) Copyright IBM Corporation 2001.";

	/**
	 * Every ID below is built from this prefix, so changing it renames all of the help context IDs
	 * at once.
	 */
	final String PREFIX_ID = "com.ibm.etools.rft.";

	//Instance Wizard (new)
	final String INSTANCE_WIZARD_DETAILS = PREFIX_ID + "iwde0000";
	/**
	 * Codes in one group share a four-letter stem and count up from the group's 0000 entry, for
	 * example iwde0000 through iwde0002 for the details page.
	 */
	final String INSTANCE_WIZARD_DETAILS_PATH = PREFIX_ID + "iwde0001";
	final String INSTANCE_WIZARD_DETAILS_BROWSE = PREFIX_ID + "iwde0002";
	final String INSTANCE_WIZARD_CREATESELECT = PREFIX_ID + "iwcs0000";
	final String INSTANCE_WIZARD_CREATESELECT_CREATE = PREFIX_ID + "iwcs0001";
	final String INSTANCE_WIZARD_CREATESELECT_CREATE_TABLE = PREFIX_ID + "iwcs0002";
	final String INSTANCE_WIZARD_CREATESELECT_USE_EXIST = PREFIX_ID + "iwcs0003";
	final String INSTANCE_WIZARD_CREATESELECT_USE_EXIST_TABLE = PREFIX_ID + "iwcs0004";
	final String INSTANCE_WIZARD_CREATEONLY = PREFIX_ID + "iwco0000";
	final String INSTANCE_WIZARD_CREATEONLY_RFT_TABLE = PREFIX_ID + "iwco0001";
	//RFT Instance File Editor Context IDs
	//Copy
	final String INSTANCE_COPY_GLOBAL_NAME = PREFIX_ID + "icgl0001";
	final String INSTANCE_COPY_GLOBAL_TARGET_DIR = PREFIX_ID + "icgl0002";
	final String INSTANCE_COPY_BROWSE_TARGET_DIR = PREFIX_ID + "icgl0003";
	//FTP
	final String INSTANCE_FTP_GLOBAL_NAME = PREFIX_ID + "ifgl0001";
	final String INSTANCE_FTP_GLOBAL_TARGET_DIR = PREFIX_ID + "ifgl0002";
	final String INSTANCE_FTP_GLOBAL_URL = PREFIX_ID + "ifgl0003";
	/**
	 * The FTP codes skip 0004, 0007 and 0008; the numbers only need to be unique, not contiguous.
	 */
	final String INSTANCE_FTP_GLOBAL_USER_LOGIN = PREFIX_ID + "ifgl0005";
	final String INSTANCE_FTP_GLOBAL_USER_PASSWD = PREFIX_ID + "ifgl0006";
	final String INSTANCE_FTP_GLOBAL_PASV_MODE = PREFIX_ID + "ifgl0009";
	final String INSTANCE_FTP_GLOBAL_FIREWALL = PREFIX_ID + "ifgl0010";
	final String INSTANCE_FTP_GLOBAL_FIREWALL_SETTINGS = PREFIX_ID + "ifgl0011";
	final String INSTANCE_FTP_GLOBAL_CONNECT_TIMEOUT = PREFIX_ID + "ifgl0012";
	//Select existing RFT Instance dialog
	final String SELECT_EXIST_DIALOG = PREFIX_ID + "sedg0000";
	/**
	 * Attached to the table of existing instances, while the code above it is attached to the
	 * dialog's whole area.
	 */
	final String SELECT_EXIST_DIALOG_TABLE = PREFIX_ID + "sedg0001";
	//Instance editor
	final String INSTANCE_EDITOR_GLOBAL = PREFIX_ID + "iegl0000";
}
