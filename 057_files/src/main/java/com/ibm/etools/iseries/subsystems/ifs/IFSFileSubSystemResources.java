/*
 * Holds the IFS file subsystem's message texts as public static strings that NLS fills in when the
 * class loads.
 */
package com.ibm.etools.iseries.subsystems.ifs;

import org.eclipse.osgi.util.NLS;

/** The texts of the IFS file subsystem (IFSFileSubSystemResources.properties). */
public class IFSFileSubSystemResources extends NLS
{
	private static final String BUNDLE_NAME = "com.ibm.etools.iseries.subsystems.ifs.IFSFileSubSystemResources"; //$NON-NLS-1$

	public static String MSG_FILE_NOTFOUND;
	public static String MSG_FILE_STRIP_SEQUENCENUMBER;
	public static String MSG_FILE_STRIP_SEQUENCENUMBER_DETAILS;
	public static String MSG_FILE_CANNOT_BE_SAVED;
	public static String MSG_FILE_CANNOT_BE_SAVED_DETAILS;
	public static String MSG_ERROR_TARGET_FOLDER_SUBFOLDER_OF_SOURCE;

	static
	{
		// NLS matches each public static String field by name to a key in the bundle; this runs
		// once, when the class is initialized.
		NLS.initializeMessages(BUNDLE_NAME, IFSFileSubSystemResources.class);
	}
}
