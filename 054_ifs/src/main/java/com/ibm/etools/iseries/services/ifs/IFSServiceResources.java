/*
 * Supplies the IFS file service's user-visible text as public static string fields that NLS fills
 * from the properties bundle named by BUNDLE_NAME, once, when the class is first loaded. Each
 * field's name is the key it is looked up by.
 */
package com.ibm.etools.iseries.services.ifs;

import org.eclipse.osgi.util.NLS;

public class IFSServiceResources extends NLS {
	
    public static final String copyright = "(C) Copyright IBM Corp 2008."; //$NON-NLS-1$
    
	/**
	 * The bundle path is resolved on the class path, so renaming or moving the properties file
	 * without updating this string leaves every message field unloaded.
	 */
	private static String BUNDLE_NAME = "com.ibm.etools.iseries.services.ifs.IFSServiceResources"; //$NON-NLS-1$

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, IFSServiceResources.class);
	}
	
	public static String IFS_File_Service_Name;
	public static String IFS_File_Service_Description;
	
	// File messages
	public static String FILEMSG_DELETE_FILE_FAILED;
	public static String FILEMSG_RENAME_FILE_FAILED;
	public static String FILEMSG_CREATE_FILE_FAILED;
	public static String FILEMSG_FILE_ALREADY_EXIST;
	public static String FILEMSG_FOLDER_ALREADY_EXIST;
	public static String FILEMSG_COPY_FILE_FAILED;
	public static String FILEMSG_RENAME_FILE_FAILED_EXIST;
	/**
	 * The _DETAILS fields pair with the same-named fields above, one key each.
	 */
	public static String FILEMSG_DELETE_FILE_FAILED_DETAILS;
	public static String FILEMSG_RENAME_FILE_FAILED_DETAILS;
	public static String FILEMSG_CREATE_FILE_FAILED_DETAILS;
	public static String FILEMSG_FILE_ALREADY_EXIST_DETAILS;
	public static String FILEMSG_FOLDER_ALREADY_EXIST_DETAILS;
	public static String FILEMSG_COPY_FILE_FAILED_DETAILS;

	public static String FILEMSG_MSG_PERCENT_DONE;
	
	public static String FILEMSG_COPYING;

	public static String FILEMSG_UPLOADING;
}
