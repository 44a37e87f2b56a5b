package com.ibm.etools.common.logging.internal.util;

/**
 * Preference names of the common logging settings: a plug-in's log level is stored under its id
 * followed by LOG_LEVEL_PREFERENCE_SUFFIX; the workbench-wide level under
 * DEFAULT_LOG_LEVEL_PREFERENCE_NAME (which ends with the same suffix), and the days after which
 * log files are archived under DEFAULT_LOG_ARCHIVE_EXPIRY_DAYS_PREFERENCE_NAME.
 */
public final class Constants {
    public static final String LOG_LEVEL_PREFERENCE_SUFFIX = ".logLevel";
    public static final String DEFAULT_LOG_LEVEL_PREFERENCE_NAME = "workbench" + LOG_LEVEL_PREFERENCE_SUFFIX;
    public static final String DEFAULT_LOG_ARCHIVE_EXPIRY_DAYS_PREFERENCE_NAME = "workbench.logArchiveExpiryDays";
    /** Defaults: warnings and worse are logged; logs are archived after a week. */
    public static final String DEFAULT_LOG_LEVEL = "WARNING";
    public static final String DEFAULT_LOG_ARCHIVE_EXPIRY_DAYS = "7";

    private Constants() {
    }
}
