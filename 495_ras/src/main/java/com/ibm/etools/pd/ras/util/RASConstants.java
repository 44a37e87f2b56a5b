/*
 * Holds preference-store keys, viewer role names, default values and localized format choices for
 * the log analyzer. The date and time format arrays and their defaults are read from the plug-in's
 * resource bundle when the class is first initialized, and each default uses the same resource key
 * as entry 0 of its list. The other values are plain string keys, so changing one makes any value
 * already saved under the old key unreadable.
 */
package com.ibm.etools.pd.ras.util;

import com.ibm.etools.pd.ras.RASPlugin;

public class RASConstants {

    private static final String kCBIBMCopyright = "Sample Vendor Confidential OCO Source Materials 5724-D14 (c) Copyright Sample Vendor 2002";

    /**
     * Six localized date formats; entry 0 comes from the same resource key as
     * LOG_ANALYZER_FORMAT_DATE_DEFAULT.
     */
    public static final String LOG_ANALYZER_FORMAT_DATE_LIST[] = {
            RASPlugin.getResourceString("LOG_ANALYZER_FORMAT_PREF_PAGE_DATE1"),
            RASPlugin.getResourceString("LOG_ANALYZER_FORMAT_PREF_PAGE_DATE2"),
            RASPlugin.getResourceString("LOG_ANALYZER_FORMAT_PREF_PAGE_DATE3"),
            RASPlugin.getResourceString("LOG_ANALYZER_FORMAT_PREF_PAGE_DATE4"),
            RASPlugin.getResourceString("LOG_ANALYZER_FORMAT_PREF_PAGE_DATE5"),
            RASPlugin.getResourceString("LOG_ANALYZER_FORMAT_PREF_PAGE_DATE6")};

    public static final String LOG_ANALYZER_FORMAT_TIME_LIST[] = {
            RASPlugin.getResourceString("LOG_ANALYZER_FORMAT_PREF_PAGE_TIME1"),
            RASPlugin.getResourceString("LOG_ANALYZER_FORMAT_PREF_PAGE_TIME2"),
            RASPlugin.getResourceString("LOG_ANALYZER_FORMAT_PREF_PAGE_TIME3"),
            RASPlugin.getResourceString("LOG_ANALYZER_FORMAT_PREF_PAGE_TIME4")

    };

    /**
     * This repeats the lookup for the first key instead of reading the array, so the default stays
     * equal to entry 0 only while both use the same resource key.
     */
    public static final String LOG_ANALYZER_FORMAT_DATE_DEFAULT = RASPlugin
            .getResourceString("LOG_ANALYZER_FORMAT_PREF_PAGE_DATE1");

    public static final String LOG_ANALYZER_FORMAT_TIME_DEFAULT = RASPlugin
            .getResourceString("LOG_ANALYZER_FORMAT_PREF_PAGE_TIME1");

    public static final String LOG_ANALYZER_FORMAT_DATE = "LogAnalyzer.DateFormat";

    public static final String LOG_ANALYZER_FORMAT_TIME = "LogAnalyzer.TimeFormat";

    public static final String WAS_FILTER_OPTIONS = "was_filter_options";

    public static final String PD_FILTER_OPTIONS = "pd_filter_options";

    public static final String WAS_FILTER_SEV_OPTIONS = "was_filter_sev_options";

    public static final String WAS_ROLE = "was";

    public static final String DEFAULT_ROLE = "default";

    public static final String MESSAGE_ROLE = "message";

    public static final String WAS_SORT_LOG_OPTIONS = "was_sort_log_options51";

    public static final String PD_SORT_LOG_OPTIONS = "pd_sort_log_options";

    // Preference string for columns.
    public static final String PD_SORT_COLUMNS_LIST = "pd_sort_columns_list";

    public static final String SYMPTOM_DB_PATH = "symptom_db_path";

    /**
     * Both symptom database locations are fixed remote XML files; SYMPTOM_DB_URL and
     * SYMPTOM_DB_PATH are key names, not locations.
     */
    public static final String AdvURL = "ftp://ftp.vendor.example/software/websphere/info/tools/loganalyzer/symptoms/adv/symptomdb.xml";

    public static final String StdURL = "ftp://ftp.vendor.example/software/websphere/info/tools/loganalyzer/symptoms/std/symptomdb.xml";

    public static final String SYMPTOM_DB_URL = "symptom_db_url";

    /**
     * The value is the text "false", not a boolean, so callers have to compare or parse it as a
     * string.
     */
    public static final String com_ibm_etools_pd_ras_ENABLE_DEBUG = "false";

    public static final String com_ibm_etools_pd_ras_LOG_FILE_NAME = "";

    /**
     * This is an alias of DEFAULT_ROLE, so changing that role also changes this default.
     */
    public static final String com_ibm_etools_pd_ras_GENERIC_VIEWER_ROLE = DEFAULT_ROLE;

    public static final String com_ibm_etools_pd_ras_TRC_LOG_RECORD_VIEWER_ROLE = "TRCLogRecord";

    public static final String LOG_ANALYZER_PRJ = "LogAnalyzerProject";
    
    public static final String XML_LOG_FILE_NAME = "XMLLogFileName";
    
    public static final String SYM_DB_FILE_NAME = "SymDBFileName";

}
