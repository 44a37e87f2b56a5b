/*
 * Loads the localized status texts for the Java running-option status display from a properties
 * bundle into public static string fields, and keeps one shared instance built over this class and
 * its key prefix. The static block fills the fields first and only then creates the instance, so
 * the instance exists only after every string has been loaded.
 */
package com.ibm.etools.multicore.tuning.tools.nl;

import com.ibm.etools.multicore.tuning.model.util.KeyedNLS;

import org.eclipse.osgi.util.NLS;

/**
 * Messages for the Java running option status display. 
 */
public class JavaStatusMessages extends KeyedNLS
{
	private static final String BUNDLE_NAME = "com.ibm.etools.multicore.tuning.tools.nl.JavaStatusMessages"; //$NON-NLS-1$

	/**
	 * Every message field below starts with this prefix; it is handed to the KeyedNLS constructor
	 * together with this class.
	 */
	private static final String MESSAGE_PREFIX = "NL_JavaWizardPage_Properties_Status_";

	/**
	 * Final and assigned only in the static block, so each class loader holds exactly one
	 * instance.
	 */
	private static final JavaStatusMessages instance;

	public static String NL_JavaWizardPage_Properties_Status_OK;

	public static String NL_JavaWizardPage_Properties_Status_ERROR_JRE_FAILURE;

	public static String NL_JavaWizardPage_Properties_Status_ERROR_NO_SUCH_FILE;

	public static String NL_JavaWizardPage_Properties_Status_ERROR_NO_EXEC_PERMISSION;

	public static String NL_JavaWizardPage_Properties_Status_ERROR_EMPTY_FILE;

	public static String NL_JavaWizardPage_Properties_Status_ERROR_JAR_NO_READ_PERMISSION;

	public static String NL_JavaWizardPage_Properties_Status_ERROR_JAR_EMPTY;

	public static String NL_JavaWizardPage_Properties_Status_ERROR;

	public static String NL_JavaWizardPage_Properties_Status_ERROR_DID_NOT_GET_STATUS;

	public static String NL_JavaWizardPage_Properties_Status_ERROR_SCRIPT_CHECK_FAILED;

	public static String NL_JavaWizardPage_Properties_Status_ERROR_SCRIPT_NO_SUCH_FILE;

	public static String NL_JavaWizardPage_Properties_Status_ERROR_SCRIPT_NOT_A_FILE;

	public static String NL_JavaWizardPage_Properties_Status_ERROR_SCRIPT_NO_READ_PERMISSION;

	public static String NL_JavaWizardPage_Properties_Status_ERROR_SCRIPT_NO_JRE_LIST_FILE;

	public static String NL_JavaWizardPage_Properties_Status_ERROR_SCRIPT_USAGE;

	public static String NL_JavaWizardPage_Properties_Status_ERROR_JAR_CHECK_FAILED;

	public static String NL_JavaWizardPage_Properties_Status_ERROR_JAR_NO_SUCH_FILE;

	public static String NL_JavaWizardPage_Properties_Status_ERROR_JAR_NOT_A_FILE;

	public static String NL_JavaWizardPage_Properties_Status_SEARCH_FOUND_NONE;

	public static String NL_JavaWizardPage_Properties_Status_ERROR_UNKNOWN;
	
	public static String NL_JavaWizardPage_Properties_Status_WARN_SERVER_VER_INCOMPAT;
	
	public static String NL_JavaWizardPage_Properties_Status_ERROR_SERVER_INST;
	
	/**
	 * NLS.initializeMessages fills each public static String field from the bundle key with the
	 * same name, so renaming a field also requires renaming its key in the bundle.
	 */
	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, JavaStatusMessages.class);

		// Hook up single instance
		instance = new JavaStatusMessages();
	}

	/**
	 * No-arg constructor. This is the only one used.
	 */
	private JavaStatusMessages()
	{
		// Passes this class and the prefix; the three remaining arguments are null.
		super(JavaStatusMessages.class, MESSAGE_PREFIX, null, null, null);
	}

	/* Return the single instance using this class */
	public static JavaStatusMessages instance()
	{
		// Returns the same object on every call; it is created in the static initializer, so it is
		// never null once the class is loaded.
		return instance;
	}
}
