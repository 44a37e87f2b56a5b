/*
 * Help context ids for the remote file transfer UI, each built by appending a short code to
 * PREFIX_ID so the workbench help system can resolve it. The selection dialog in this package
 * passes SELECT_EXIST_DIALOG and SELECT_EXIST_DIALOG_TABLE to the help system's setHelp for its
 * composite and table. Every constant is a compile-time constant, so Java copies its value into
 * each class that uses it. After changing a value, recompile those classes as well.
 */
package com.ibm.etools.rft.internal.provisional;

/**
 * Class to define help context Id's
 * for remote file transfer plugin.
 */
public interface ContextIds {
	public static final String copyright =
		"(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * The prefix is the plug-in id plus a dot, matching the pluginId.localId form of a fully
	 * qualified help context id. Changing it moves every id below.
	 */
	public static final String PREFIX_ID = "com.ibm.etools.rft."; //$NON-NLS-1$
	
	
	/**
	 * Instance wizard details page ids: the page, its path field and its browse button.
	 */
	public static final String INSTANCE_WIZARD_DETAILS = PREFIX_ID
			+ "iwde0000"; //$NON-NLS-1$
	public static final String INSTANCE_WIZARD_DETAILS_PATH = PREFIX_ID
			+ "iwde0001"; //$NON-NLS-1$
	public static final String INSTANCE_WIZARD_DETAILS_BROWSE = PREFIX_ID
	+ "iwde0002"; //$NON-NLS-1$	
	
	/**
	 * Create-or-select wizard page ids: the page, the create choice with its table, and the
	 * use-existing choice with its table.
	 */
	public static final String INSTANCE_WIZARD_CREATESELECT = PREFIX_ID
			+ "iwcs0000"; //$NON-NLS-1$
	public static final String INSTANCE_WIZARD_CREATESELECT_CREATE = PREFIX_ID
			+ "iwcs0001"; //$NON-NLS-1$
	public static final String INSTANCE_WIZARD_CREATESELECT_CREATE_TABLE = PREFIX_ID
			+ "iwcs0002"; //$NON-NLS-1$	
	public static final String INSTANCE_WIZARD_CREATESELECT_USE_EXIST = PREFIX_ID
			+ "iwcs0003"; //$NON-NLS-1$
	public static final String INSTANCE_WIZARD_CREATESELECT_USE_EXIST_TABLE = PREFIX_ID
			+ "iwcs0004"; //$NON-NLS-1$		
	
	/**
	 * Create-only wizard page ids: the page and its table.
	 */
	public static final String INSTANCE_WIZARD_CREATEONLY = PREFIX_ID
	+ "iwco0000"; //$NON-NLS-1$
	public static final String INSTANCE_WIZARD_CREATEONLY_RFT_TABLE = PREFIX_ID
			+ "iwco0001"; //$NON-NLS-1$
	
	/**
	 * Copy instance field ids: name, target directory and the browse button for that directory.
	 */
	public static final String INSTANCE_COPY_GLOBAL_NAME = PREFIX_ID
			+ "icgl0001"; //$NON-NLS-1$
	public static final String INSTANCE_COPY_GLOBAL_TARGET_DIR = PREFIX_ID
			+ "icgl0002"; //$NON-NLS-1$
	public static final String INSTANCE_COPY_BROWSE_TARGET_DIR = PREFIX_ID
			+ "icgl0003"; //$NON-NLS-1$
	
	/**
	 * FTP instance field ids. Only the codes listed here are defined, and a help lookup must use
	 * one of them exactly.
	 */
	public static final String INSTANCE_FTP_GLOBAL_NAME = PREFIX_ID
			+ "ifgl0001"; //$NON-NLS-1$
	public static final String INSTANCE_FTP_GLOBAL_TARGET_DIR = PREFIX_ID
			+ "ifgl0002"; //$NON-NLS-1$
	public static final String INSTANCE_FTP_GLOBAL_URL = PREFIX_ID
			+ "ifgl0003"; //$NON-NLS-1$
	public static final String INSTANCE_FTP_GLOBAL_USER_LOGIN = PREFIX_ID
			+ "ifgl0005"; //$NON-NLS-1$
	public static final String INSTANCE_FTP_GLOBAL_USER_PASSWD = PREFIX_ID
			+ "ifgl0006"; //$NON-NLS-1$
	public static final String INSTANCE_FTP_GLOBAL_PASV_MODE = PREFIX_ID
			+ "ifgl0009"; //$NON-NLS-1$
	public static final String INSTANCE_FTP_GLOBAL_FIREWALL = PREFIX_ID
			+ "ifgl0010"; //$NON-NLS-1$
	public static final String INSTANCE_FTP_GLOBAL_FIREWALL_SETTINGS = PREFIX_ID
			+ "ifgl0011"; //$NON-NLS-1$		
	public static final String INSTANCE_FTP_GLOBAL_CONNECT_TIMEOUT = PREFIX_ID
			+ "ifgl0012"; //$NON-NLS-1$						

	
	/**
	 * Ids for RFTInstanceSelectionDialog: the whole dialog area and its table of existing
	 * instances.
	 */
	public static final String SELECT_EXIST_DIALOG = PREFIX_ID
			+ "sedg0000"; //$NON-NLS-1$	
	public static final String SELECT_EXIST_DIALOG_TABLE = PREFIX_ID
			+ "sedg0001"; //$NON-NLS-1$	
	

	/**
	 * Single id for the instance editor.
	 */
	public static final String INSTANCE_EDITOR_GLOBAL = PREFIX_ID
			+ "iegl0000"; //$NON-NLS-1$	
	
	
	/**
	 * This code has five letters before its number, unlike the four used elsewhere. Match it
	 * exactly when pairing it with help content.
	 */
	public static final String INSTANCE_RFT_WIZARD_DETAILS = PREFIX_ID
			+ "irwdl0000"; //$NON-NLS-1$			
					
}
