package com.ibm.etools.subuilder.core.preferences;

/**
 * Keys of the stored procedure builder's settings in the core preference store
 * (SUBuilderCorePlugin): output limits, process options, build options of generated code, and
 * the z/OS build options of SQL and Java stored procedures.
 */
public class SUBuilderPreferences {

	// Output of a run
	public static final String OUTPUT_LIMIT_ROWS_RETRIEVED = "OUTPUT_LIMIT_ROWS_RETRIEVED"; //$NON-NLS-1$
	public static final String OUTPUT_MAX_NUMBER_ROWS_RETRIEVED = "OUTPUT_MAX_NUMBER_ROWS_RETRIEVED"; //$NON-NLS-1$
	public static final String OUTPUT_MAX_LOB_LENGTH = "OUTPUT_MAX_LOB_LENGTH"; //$NON-NLS-1$

	// Process
	public static final String PROCESS_COMMIT_RUN = "PROCESS_COMMIT_RUN"; //$NON-NLS-1$
	public static final String PROCESS_KEEP_FILES_AFTER_BUILD_FAILURE = "PROCESS_KEEP_FILES_AFTER_BUILD_FAILURE"; //$NON-NLS-1$
	public static final String PROCESS_REBUILD_BEFORE_RUN = "PROCESS_REBUILD_BEFORE_RUN"; //$NON-NLS-1$
	public static final String PROCESS_TRACE = "PROCESS_TRACE"; //$NON-NLS-1$
	public static final String PROCESS_TRACE_FILE = "PROCESS_TRACE_FILE"; //$NON-NLS-1$
	public static final String PROCESS_TRACE_REPLACE = "PROCESS_TRACE_REPLACE"; //$NON-NLS-1$

	// Generated code
	public static final String BUILD_GEN_JAVA_HOME = "BUILD_GEN_JAVA_HOME"; //$NON-NLS-1$
	public static final String BUILD_GEN_SQLJ_PATH = "BUILD_GEN_SQLJ_PATH"; //$NON-NLS-1$
	public static final String BUILD_GEN_SQLJ_CLASS = "BUILD_GEN_SQLJ_CLASS"; //$NON-NLS-1$

	// SQL stored procedures on z/OS
	public static final String BLD_SQL_390_BUILD_UTILITY_NAME = "BLD_SQL_390_BUILD_UTILITY_NAME"; //$NON-NLS-1$
	public static final String BLD_SQL_390_BUILD_UTILITY_SCHEMA = "BLD_SQL_390_BUILD_UTILITY_SCHEMA"; //$NON-NLS-1$
	public static final String BLD_SQL_390_PRECOMPILE_OPTIONS = "BLD_SQL_390_PRECOMPILE_OPTIONS"; //$NON-NLS-1$
	public static final String BLD_SQL_390_COMPILE_OPTIONS = "BLD_SQL_390_COMPILE_OPTIONS"; //$NON-NLS-1$
	public static final String BLD_SQL_390_COMPILE_OPTIONS_DEBUG = "BLD_SQL_390_COMPILE_OPTIONS_DEBUG"; //$NON-NLS-1$
	public static final String BLD_SQL_390_PRELINK_OPTIONS = "BLD_SQL_390_PRELINK_OPTIONS"; //$NON-NLS-1$
	public static final String BLD_SQL_390_LINK_OPTIONS = "BLD_SQL_390_LINK_OPTIONS"; //$NON-NLS-1$
	public static final String BLD_SQL_390_BIND_OPTIONS = "BLD_SQL_390_BIND_OPTIONS"; //$NON-NLS-1$
	public static final String BLD_SQL_390_RUNTIME_OPTIONS = "BLD_SQL_390_RUNTIME_OPTIONS"; //$NON-NLS-1$
	public static final String BLD_SQL_390_RUNTIME_OPTIONS_DEBUG = "BLD_SQL_390_RUNTIME_OPTIONS_DEBUG"; //$NON-NLS-1$
	public static final String BLD_SQL_390_WLM_ENVIRONMENT = "BLD_SQL_390_WLM_ENVIRONMENT"; //$NON-NLS-1$
	public static final String SP_SQL_TAG_COLLID = "SP_SQL_TAG_COLLID"; //$NON-NLS-1$

	// Java stored procedures on z/OS, built with DSNTJSPP or without it
	public static final String BLD_JAVA_390_BUILD_UTILITY_NAME = "BLD_JAVA_390_BUILD_UTILITY_NAME"; //$NON-NLS-1$
	public static final String BLD_JAVA_390_BUILD_UTILITY_SCHEMA = "BLD_JAVA_390_BUILD_UTILITY_SCHEMA"; //$NON-NLS-1$
	public static final String BLD_JAVA_390_COMPILE_OPTIONS = "BLD_JAVA_390_COMPILE_OPTIONS"; //$NON-NLS-1$
	public static final String BLD_JAVA_390_BIND_OPTIONS = "BLD_JAVA_390_BIND_OPTIONS"; //$NON-NLS-1$
	public static final String BLD_JAVA_390_WLM_ENVIRONMENT = "BLD_JAVA_390_WLM_ENVIRONMENT"; //$NON-NLS-1$
	public static final String SP_JAVA_TAG_COLLID = "SP_JAVA_TAG_COLLID"; //$NON-NLS-1$
	public static final String SP_JAVA_notDSNTJSPP_TAG_USE_DSNTJSPP = "SP_JAVA_notDSNTJSPP_TAG_USE_DSNTJSPP"; //$NON-NLS-1$
	public static final String BLD_JAVA_notDSNTJSPP_COMPILE_OPTIONS = "BLD_JAVA_notDSNTJSPP_COMPILE_OPTIONS"; //$NON-NLS-1$
	public static final String BLD_JAVA_notDSNTJSPP_BIND_OPTIONS = "BLD_JAVA_notDSNTJSPP_BIND_OPTIONS"; //$NON-NLS-1$
	public static final String BLD_JAVA_notDSNTJSPP_WLM_ENVIRONMENT = "BLD_JAVA_notDSNTJSPP_WLM_ENVIRONMENT"; //$NON-NLS-1$

	private SUBuilderPreferences() {
	}
}
