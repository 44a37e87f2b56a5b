/*
 * Holds the plug-in's translatable texts as public static String fields. When the class loads,
 * NLS.initializeMessages fills them by field name from the properties bundle BUNDLE_NAME. Code
 * that knows its key at compile time reads a field. Code that builds a key at run time calls
 * getString, which looks the key up through ResourceBundle and returns the key itself when it is
 * missing.
 */
package com.ibm.etools.mft.rdb.plugin;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/** Messages of com.ibm.etools.mft.rdb.plugin (NLS bundle com.ibm.etools.mft.rdb.plugin.messages; written from its callers). */
public class RdbPluginMessages extends NLS {
	/**
	 * The static initializer and getString use the same base name, so both read one properties
	 * file.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.rdb.plugin.messages"; //$NON-NLS-1$
	/**
	 * Each field's name must match a key in the bundle. NLS fills a field that has no key with a
	 * missing-message text instead of leaving it null.
	 */
	public static String NewRDBImportWizard_CLOSED_CLOSED_CONNECTION_MESSAGE;
	public static String NewRDBImportWizard_CLOSED_CONNECTION_TITLE;
	public static String NewRDBImportWizard_OverwriteConfirmation_message;
	public static String NewRDBImportWizard_OverwriteConfirmation_title;
	public static String NewRDBImportWizard_WindowTitle;
	public static String NewRDBImportWizard_page1_dataDesignProject;
	public static String NewRDBImportWizard_page1_description;
	public static String NewRDBImportWizard_page1_error_multipleDBM;
	public static String NewRDBImportWizard_page1_newDataDesignProjectButton;
	public static String NewRDBImportWizard_page1_title;
	public static String RDBMigration_createLogFailed;
	public static String RDBMigration_log_buildCommandDeleteException;
	public static String RDBMigration_log_dbxmiBuildCommandDeleted;
	public static String RDBMigration_log_dbxmiFilesFound;
	public static String RDBMigration_log_exceptionOccurred;
	public static String RDBMigration_log_failCreateTargetProject;
	public static String RDBMigration_log_failDeleteFile;
	public static String RDBMigration_log_failDeleteFolder;
	public static String RDBMigration_log_failToLoadDbxmiFile;
	public static String RDBMigration_log_failUpdateReference;
	public static String RDBMigration_log_fileIsDeleted;
	public static String RDBMigration_log_folderIsDeleted;
	public static String RDBMigration_log_migratingDbxmiFile;
	public static String RDBMigration_log_migrationFail;
	public static String RDBMigration_log_migrationFailException;
	public static String RDBMigration_log_migrationSucc;
	public static String RDBMigration_log_newProject;
	public static String RDBMigration_log_noOfUnmigratedDefinitions;
	public static String RDBMigration_log_schxmiBuildCommandDeleted;
	public static String RDBMigration_log_spxmiBuildCommandDeleted;
	public static String RDBMigration_log_summary;
	public static String RDBMigration_log_targetProjectCreated;
	public static String RDBMigration_log_tblxmiBuildCommandDeleted;
	public static String RDBMigration_log_terminateAbnormally;
	public static String RDBMigration_log_unhandledException;
	public static String RDBMigration_log_updateReferenceSucc;
	public static String RDBMigration_monitor_cleanup;
	public static String RDBMigration_monitor_convertModel;
	public static String RDBMigration_monitor_creating;
	public static String RDBMigration_monitor_deleteXMIFiles;
	public static String RDBMigration_monitor_deleting;
	public static String RDBMigration_monitor_deletingFolder;
	public static String RDBMigration_monitor_migratingDbxmiFile;
	public static String RDBMigration_monitor_refreshProject;
	public static String RDBMigration_monitor_updateProjectReference;
	public static String RDBPreference_doNotPromptWhenMigrate;
	public static String RdbSpProtocol_Duplicate;
	public static String RdbSpProtocol_Unresolved;

	static {
		// This runs once at class load. Reading any field triggers it first, so readers always see
		// the filled texts.
		NLS.initializeMessages(BUNDLE_NAME, RdbPluginMessages.class);
	}

	/** A message whose key is built at run time; the key itself when it is missing. */
	public static String getString(String key) {
		try {
			// getBundle uses the default locale and caches the loaded bundle, so repeated run-time
			// lookups do not reread the file.
			return ResourceBundle.getBundle(BUNDLE_NAME).getString(key);
		} catch (MissingResourceException e) {
			// An unknown key such as "RDBMigration_log_other" comes back unchanged, so a caller
			// shows the key instead of failing.
			return key;
		}
	}

	/**
	 * The private constructor keeps the class to static use only.
	 */
	private RdbPluginMessages() {
	}
}
