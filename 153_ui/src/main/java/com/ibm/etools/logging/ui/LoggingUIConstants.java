/*
 * Holds string constants shared by the plugin: names for logging and log-analyzer settings, lists
 * of date and time patterns with their defaults, filter and sort option names, symptom database
 * locations, and fixed debug and viewer-role values. It has no methods or state.
 */
package com.ibm.etools.logging.ui;

/**
 * Constants used by this plugin.
 */
public class LoggingUIConstants 
{
	private static final	String	kCBIBMCopyright		= "Licensed Materials - Property of Example Vendor and/or Example Partner OCO Source Materials  (c) Copyright Example Vendor Corp. 2003" + " " + "(c) Copyright Example Partner Ltd. 2017.  All Rights Reserved.";
	public static final String LOGGING_OPTIONS_ARCHIVE_DAYS = "LoggingOptions.archiveDays";
	public static final String LOGGING_OPTIONS_WORKBENCH_LEVEL = "LoggingOptions.workbenchLevel";
	
	public static final String LOG_ANALYZER_WAS_HOME_ENV_VAR 	= "WAS_HOME";
	public static final String[] LOG_ANALYZER_FORMAT_DATE_LIST  = { "M/d/yyyy", "MM/dd/yyyy", "M/d/yy", "MM/dd/yy", "yy/MM/dd", "dd-MMM-yy" };
	public static final String[] LOG_ANALYZER_FORMAT_TIME_LIST  = { "H:mm:ss", "h:mm:ss", "hh:mm:ss", "HH:mm:ss" };
	/**
	 * Equal to the first entry of LOG_ANALYZER_FORMAT_DATE_LIST, just as the time default equals
	 * the first entry of the time list, so each default is always one of its list's choices.
	 */
	public static final String LOG_ANALYZER_FORMAT_DATE_DEFAULT = "M/d/yyyy";
	public static final String LOG_ANALYZER_FORMAT_TIME_DEFAULT = "H:mm:ss";
	/**
	 * These two are names rather than patterns; the pattern values themselves are the lists and
	 * defaults above.
	 */
	public static final String LOG_ANALYZER_FORMAT_DATE = "LogAnalyzer.DateFormat";
	public static final String LOG_ANALYZER_FORMAT_TIME = "LogAnalyzer.TimeFormat";
	
	public static final String WAS_FILTER_OPTIONS 		= "was_filter_options";
	public static final String WAS_FILTER_SEV_OPTIONS 	= "was_filter_sev_options";
	public static final String WAS_SORT_LOG_OPTIONS 	= "was_sort_log_options";

	public static final String SYMPTOM_DB_PATH = "symptom_db_path";
	/**
	 * The two symptom database locations differ only in the adv or std directory segment.
	 */
	public static final String AdvURL = "ftp://ftp.vendor.example/software/websphere/info/tools/loganalyzer/symptoms/adv/symptomdb.xml";
	public static final String StdURL = "ftp://ftp.vendor.example/software/websphere/info/tools/loganalyzer/symptoms/std/symptomdb.xml";
	public static final String SYMPTOM_DB_URL = "symptom_db_url";
	
	/**
	 * Held as the string "false", not a boolean, so any reader must parse it.
	 */
	public static final String com_ibm_etools_pd_ras_ENABLE_DEBUG = "false";
	public static final String com_ibm_etools_pd_ras_LOG_FILE_NAME = "";
	public static final String com_ibm_etools_pd_ras_GENERIC_VIEWER_ROLE = "default";
	public static final String com_ibm_etools_pd_ras_TRC_LOG_RECORD_VIEWER_ROLE = "TRCLogRecord";
}
