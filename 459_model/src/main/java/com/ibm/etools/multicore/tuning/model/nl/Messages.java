/*
 * Holds the tuning model's translatable texts, which callers use as task names or pass to
 * NLS.bind.
 */
package com.ibm.etools.multicore.tuning.model.nl;

import org.eclipse.osgi.util.NLS;

/**
 * Messages of the tuning model; each public static field is filled from the entry of the same name
 * in messages.properties beside this class.
 */
public class Messages extends NLS {
	/**
	 * Base name of the properties bundle, dotted like a class name and without the .properties
	 * suffix.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.multicore.tuning.model.nl.messages"; //$NON-NLS-1$

	public static String NL_Activator_loadJob;
	public static String NL_Activity_saving;
	public static String NL_DuplicateId;
	public static String NL_Invalid;
	public static String NL_MigrationProjectChangeListener_jobName;
	public static String NL_NotFound;
	public static String NL_SessionRoot_buildContextWarn;
	public static String NL_SessionRoot_loading;
	public static String NL_SessionRoot_nodeName;
	public static String NL_SessionRoot_taskName;
	public static String NL_Session_Archive_Error;
	public static String NL_Session_Deleted;
	public static String NL_Session_deleteError;
	public static String NL_Session_invalid;
	public static String NL_Session_loading;
	public static String NL_Session_removeError;
	public static String NL_Session_saving;
	public static String NL_Session_taskName;
	public static String NL_TuningManager_parFolder;
	public static String NL_TuningManager_loading;

	static {
		// Runs once, when the class is first used and before any field can be read. A field
		// renamed here must be renamed in the properties file too, or its text is not found.
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Only static fields are used, so no instance is ever made.
	 */
	private Messages() {
	}
}
