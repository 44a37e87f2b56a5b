/*
 * Names the constants the template wizard plugin shares: folder display names, descriptor file
 * names, preference-store keys for the database connection and locations, and property keys. The
 * interface holds no methods.
 */
package com.ibm.etools.rad.templates.wizard.plugin;

public interface TWConstants {
	
	/**
	 * Appended to the workspace path for the default LIBRARY_LOCATION, and to the library plugin's
	 * install path for the default library folder.
	 */
	public static final String LIBRARY_NAME = "Template Library"; //$NON-NLS-1$
	public static final String APPLICATIONS_NAME = "Template Applications"; //$NON-NLS-1$
	public static final String TEMPLATE_PROPERTIES_FILE_NAME = "template.properties"; //$NON-NLS-1$
	public static final String PROPERTIES_FILE_NAME = "application.properties"; //$NON-NLS-1$
	public static final String CUSTOM_FIELDS_FILE_NAME = "custom_fields.prs"; //$NON-NLS-1$
	public static final String CUSTOM_FIELD_DISPLAYS_FILE_NAME = "custom_field_displays.prs"; //$NON-NLS-1$
	
	/**
	 * Preference keys; initializeDefaultPreferences sets defaults for most, but not USERID,
	 * PASSWORD or CONNECTION_URL.
	 */
	public static final String DATABASE = "TW_DATABASE"; //$NON-NLS-1$
	public static final String USERID = "TW_USERID"; //$NON-NLS-1$
	public static final String PASSWORD = "TW_PASSWORD"; //$NON-NLS-1$
	public static final String VENDOR = "TW_VENDOR"; //$NON-NLS-1$
	public static final String JDBC_DRIVER = "TW_JDBC_DRIVER"; //$NON-NLS-1$
	public static final String HOST = "TW_HOST"; //$NON-NLS-1$
	public static final String PORT = "TW_PORT"; //$NON-NLS-1$
	public static final String SERVER = "TW_SERVER"; //$NON-NLS-1$
	public static final String JDBC_DRIVER_CLASS = "TW_JDBC_DRIVER_CLASS"; //$NON-NLS-1$
	public static final String CLASS_LOCATION = "TW_CLASS_LOCATION"; //$NON-NLS-1$
	public static final String CONNECTION_URL = "TW_CONNECTION_URL"; //$NON-NLS-1$
	public static final String LIBRARY_LOCATION = "TW_LIBRARY_LOCATION"; //$NON-NLS-1$
	public static final String APPLICATIONS_LOCATION = "TW_APPLICATIONS_LOCATION"; //$NON-NLS-1$
	public static final String DOWNLOAD_TEMPLATES_URL = "TW_DOWNLOAD_TEMPLATES_URL";	 //$NON-NLS-1$
	/**
	 * Read from init.properties in the plugin install folder, not from the preference store.
	 */
	public static final String DOWNLOAD_TEMPLATES = "DOWNLOAD_TEMPLATES";		 //$NON-NLS-1$
	
	
	public static final String PROPERTIES_PROJECT = "PROJECT"; //$NON-NLS-1$
	public static final String PROPERTIES_PROJECT_LOCATION = "PROJECT_LOCATION"; //$NON-NLS-1$
	public static final String PROPERTIES_TEMPLATE = "TEMPLATE"; //$NON-NLS-1$
	public static final String PROPERTIES_CREATION_DATE = "CREATION_DATE"; //$NON-NLS-1$
	public static final String PROPERTIES_LAST_UPDATE = "LAST_UPDATE"; //$NON-NLS-1$
	public static final String PROPERTIES_APPLICATION_DESCRIPTION = "APPLICATION_DESCRIPTION";			 //$NON-NLS-1$
	/**
	 * Holds the last library's OS path; getLastLibraryLocation resets it to the default library
	 * when empty or when WizardManager rejects the folder.
	 */
	public static final String LAST_LIBRARY_LOCATION = "LAST_LIBRARY_LOCATION"; //$NON-NLS-1$

}
