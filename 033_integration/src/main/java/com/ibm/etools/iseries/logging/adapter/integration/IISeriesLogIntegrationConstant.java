/*
 * Holds the fixed values shared by the log-integration code: default local and remote folders, a
 * log file suffix, a default port, length limits for job identifiers, special job tokens, and a
 * tree of dotted resource and preference keys. Each key is built by concatenation from PLUGIN_ID
 * downward, so changing any prefix renames every key beneath it. Resource bundles or stored
 * preferences that still use the old text would then stop matching. Because this is an interface,
 * every field is implicitly public static final, and implementing classes can use the names
 * unqualified.
 */
package com.ibm.etools.iseries.logging.adapter.integration;

public interface IISeriesLogIntegrationConstant {
	public final static String copyright = "(c) Copyright Sample Vendor 2005.";

	/**
	 * The doubled backslashes are Java escapes, so the runtime value is the Windows-style path
	 * c:\tmp\iserieslog.
	 */
	public final static String DEFAULT_LOCAL_FILE_FOLDER = "c:\\tmp\\iserieslog";
	/**
	 * This is the Unix-style counterpart of the local default, ending in the same iserieslog
	 * folder name that DEFAULT_SUBFOLDER holds.
	 */
	public final static String DEFAULT_REMOTE_FILE_FOLDER = "/tmp/iserieslog";
	public final static String DEFAULT_SUBFOLDER = "iserieslog";
	/**
	 * The leading dot is part of the value, so appending it to a base name such as "job" gives
	 * "job.log".
	 */
	public final static String DEFAULT_JOB_LOG_TEMP_FILE_POSTFIX = ".log";
	/**
	 * As an int constant it is inlined into callers at compile time, so changing it requires
	 * recompiling the classes that read it.
	 */
	public final static int DEFAULT_RAC_PORT = 10002;
	
	/**
	 * These are character limits for the three parts of a job identifier: the name and user may be
	 * up to 10 characters and the number up to 6. For example, an 11-character name like
	 * "ABCDEFGHIJK" exceeds MAX_JOBNAME_LENGTH.
	 */
	public static final int MAX_JOBNAME_LENGTH = 10;
	public static final int MAX_JOBUSER_LENGTH = 10;
	public static final int MAX_JOBNUMBER_LENGTH = 6;

	public final static String JOB = "JOB";
	public final static String WILD_CARD = "*";
	public final static String CURRENT = "*CURRENT";
	public final static String LOCALHOST = "localhost";

	public final static String RAC_JOBNAME = "RASTART";

	// General Ids
	public static final String PLUGIN_ID = "com.ibm.etools.iseries.logging.adapter.integration";
	/**
	 * The NON-NLS marker tells Eclipse string-externalization checks to skip this literal. Every
	 * key below starts with PLUGIN_ID followed by a dot.
	 */
	public static final String PREFIX = PLUGIN_ID + "."; //$NON-NLS-1$
	public static final String RESID_PREFIX = PREFIX + "ui.";
	public static final String HISTORY_PREFIX = PREFIX + "generic.";
	/**
	 * HISTORY_PREFIX already ends in a dot and another "." is added, so the value is PLUGIN_ID +
	 * ".generic..generic." with two adjacent dots.
	 */
	public static final String IDEAL_GENERIC_PREFIX = HISTORY_PREFIX + "."
			+ "generic.";

	// Preference Ids
	public static final String RESID_PREFERENCE_ROOT = RESID_PREFIX
			+ "preference.";
	/**
	 * This expands to PLUGIN_ID + ".ui.preference.local.", a sibling of the options root rather
	 * than a child of it.
	 */
	public static final String RESID_PREFERENCE_LOCAL_ROOT = RESID_PREFERENCE_ROOT
			+ "local.";
	public static final String RESID_PREFERENCE_SUMMARY_LABEL = RESID_PREFERENCE_ROOT
			+ "summary.label";

	public static final String RESID_PREFERENCE_DEFAULT_FOLDER_ROOT = RESID_PREFERENCE_ROOT
			+ "defaultFolder.";
	public static final String RESID_PREFERENCE_DEFAULT_FILENAME_ROOT = RESID_PREFERENCE_ROOT
			+ "defaultFileName.";
	public static final String RESID_PREFERENCE_DEFAULT_RACPORT_ROOT = RESID_PREFERENCE_ROOT
			+ "defaultRACPort.";

	public static final String RESID_PREFERENCE_OPTIONS_ROOT = RESID_PREFERENCE_ROOT
			+ "options.";
	/**
	 * This is derived from the local root, not from RESID_PREFERENCE_OPTIONS_ROOT, so its value
	 * ends in ".ui.preference.local.preference".
	 */
	public static final String RESID_PREFERENCE_OPTIONS_LOCALMODE_NAME = RESID_PREFERENCE_LOCAL_ROOT
			+ "preference";
	/**
	 * The value is PLUGIN_ID + ".ui.preference.defaultFolder.preference", and the two names that
	 * follow use the same pattern under their own roots.
	 */
	public static final String RESID_PREFERENCE_OPTIONS_DEFAULTFOLDER_NAME = RESID_PREFERENCE_DEFAULT_FOLDER_ROOT
			+ "preference";
	public static final String RESID_PREFERENCE_OPTIONS_DEFAULTFILENAMING_NAME = RESID_PREFERENCE_DEFAULT_FILENAME_ROOT
			+ "preference";
	public static final String RESID_PREFERENCE_OPTIONS_DEFAULTRACPORT_NAME = RESID_PREFERENCE_DEFAULT_RACPORT_ROOT
			+ "preference";

	// Wizard Id
	public static final String RESID_WIZARD_PREFIX = RESID_PREFIX + "wizard.";
	public static final String RESID_WIZARD_TITLE = RESID_WIZARD_PREFIX
			+ "title";
	public static final String RESID_WIZARD_DESCRIPTION = RESID_WIZARD_PREFIX
			+ "description";
	public static final String RESID_WIZARD_JOBTAB_TITLE = RESID_WIZARD_PREFIX
			+ "jobTab.title";

	// Widget Ids
	public static final String RESID_WIDGET_PREFIX = RESID_PREFIX + "widget.";

	public static final String RESID_WIDGET_BROWSE = RESID_WIDGET_PREFIX
			+ "browse";
	public static final String RESID_WIDGET_ADVANCED = RESID_WIDGET_PREFIX
			+ "advanced";
	public static final String RESID_WIDGET_MSGDIALOG_TITLE = RESID_WIDGET_PREFIX
			+ "messageDialogTitle";

	/**
	 * These job keys end in a dot, so they serve as roots for further suffixes; for example,
	 * RESID_JOB_JOBNAME is PLUGIN_ID + ".ui.widget.job.name.".
	 */
	public static final String JOB_FILTER_PREFIX = RESID_WIDGET_PREFIX
			+ "job.";
	public static final String RESID_JOB_TITLE = JOB_FILTER_PREFIX + "group.";
	public static final String RESID_JOB_JOBNAME = JOB_FILTER_PREFIX + "name.";
	public static final String RESID_JOB_USERNAME = JOB_FILTER_PREFIX + "user.";
	public static final String RESID_JOB_JOBNUMBER = JOB_FILTER_PREFIX
			+ "number.";

	public static final String JOBLIST_FILTER_PREFIX = RESID_WIDGET_PREFIX
			+ "joblist.";
	public static final String RESID_JOBLIST_BUTTON = JOBLIST_FILTER_PREFIX
			+ "button.";

	public static final String RESID_WIDGET_LOGFILE_ROOT = RESID_WIDGET_PREFIX
			+ "logFile.";
	/**
	 * The title key ends in "group.", like RESID_JOB_TITLE, and so is itself a prefix rather than
	 * a complete key.
	 */
	public static final String RESID_WIDGET_LOGFILE_TITLE = RESID_WIDGET_LOGFILE_ROOT
			+ "group.";
	public static final String RESID_WIDGET_LOGFILE_FOLDER_ROOT = RESID_WIDGET_LOGFILE_ROOT
			+ "folder.";
	public static final String RESID_WIDGET_LOGFILE_FOLDER_TOOLTIP = RESID_WIDGET_LOGFILE_FOLDER_ROOT
			+ "tooltip";
	public static final String RESID_WIDGET_LOGFILE_FOLDER_BROWSE_TOOLTIP = RESID_WIDGET_LOGFILE_FOLDER_ROOT
			+ "browse.tooltip";
	public static final String RESID_WIDGET_LOGFILE_NAME_ROOT = RESID_WIDGET_LOGFILE_ROOT
			+ "name.";

	// Info Ids
	public static final String RESID_INFO_PREFIX = RESID_PREFIX + "info.";

	/**
	 * Informational message keys sit under ".ui.info.", for example PLUGIN_ID +
	 * ".ui.info.retrieve".
	 */
	public static final String RESID_INFO_V5R4REQUIRED = RESID_INFO_PREFIX
			+ "V5R4Required";
	public static final String RESID_INFO_RETRIEVE = RESID_INFO_PREFIX
			+ "retrieve";
	public static final String RESID_INFO_DOWNLOAD = RESID_INFO_PREFIX
			+ "download";
	public static final String RESID_INFO_STARTAC = RESID_INFO_PREFIX
			+ "startAC";
	public static final String RESID_INFO_LOCALMODE = RESID_INFO_PREFIX
			+ "localMode";
	public static final String RESID_INFO_CREATENEWFOLDER = RESID_INFO_PREFIX
			+ "createNewFolder";
	public static final String RESID_INFO_FILEEXISTS = RESID_INFO_PREFIX
			+ "fileExists";

	// Error Ids
	public static final String RESID_ERROR_PREFIX = RESID_PREFIX + "error.";

	/**
	 * Error message keys sit under ".ui.error.", for example PLUGIN_ID +
	 * ".ui.error.invalidJobName".
	 */
	public static final String RESID_ERROR_INVALIDCONNECTION = RESID_ERROR_PREFIX
			+ "invalidConnection";
	public static final String RESID_ERROR_INVALIDJOBNAME = RESID_ERROR_PREFIX
			+ "invalidJobName";
	public static final String RESID_ERROR_INVALIDUSERNAME = RESID_ERROR_PREFIX
			+ "invalidUserName";
	public static final String RESID_ERROR_INVALIDJOBNUMBER = RESID_ERROR_PREFIX
			+ "invalidJobNumber";

	public static final String RESID_ERROR_NOTUNIQUEJOBNAME = RESID_ERROR_PREFIX
			+ "notUniqueJobName";
	public static final String RESID_ERROR_JOBDOESNOTEXIST = RESID_ERROR_PREFIX
			+ "jobDoesNotExist";

	public static final String RESID_ERROR_FILENOTEXISTED = RESID_ERROR_PREFIX
			+ "fileNotExisted";
	public static final String RESID_ERROR_FILENOTCREATED = RESID_ERROR_PREFIX
			+ "fileNotCreated";
	public static final String RESID_ERROR_INVALIDFILEFOLDER = RESID_ERROR_PREFIX
			+ "invalidFileFolder";
	public static final String RESID_ERROR_INVALIDFILENAME = RESID_ERROR_PREFIX
			+ "invalidFileName";
	public static final String RESID_ERROR_LOCALFOLDERREQUIRED = RESID_ERROR_PREFIX
			+ "localFolderRequired";
	public static final String RESID_ERROR_REMOTEFOLDERREQUIRED = RESID_ERROR_PREFIX
			+ "remoteFolderRequired";

	public static final String RESID_ERROR_ACNOTRUN = RESID_ERROR_PREFIX
			+ "ACNotRun";

	/**
	 * General errors nest one level deeper, so RESID_ERROR_CONVERSION is PLUGIN_ID +
	 * ".ui.error.general.conversion".
	 */
	public static final String RESID_ERROR_GENERAL_PREFIX = RESID_ERROR_PREFIX
			+ "general.";
	public static final String RESID_ERROR_INVALIDSELECTION = RESID_ERROR_GENERAL_PREFIX
			+ "invalidSelection";
	public static final String RESID_ERROR_CONVERSION = RESID_ERROR_GENERAL_PREFIX
			+ "conversion";
	public static final String RESID_ERROR_HOST = RESID_ERROR_GENERAL_PREFIX
			+ "host";
}
