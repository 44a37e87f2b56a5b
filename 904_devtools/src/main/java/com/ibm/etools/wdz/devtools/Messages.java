/*
 * Holds the localized UI strings for this plugin as public static fields, which the NLS class
 * fills by reflection from the messages bundle when the class loads. The field names must match
 * the keys in that bundle.
 */
package com.ibm.etools.wdz.devtools;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the properties files in this package, with locale variants resolved by the NLS
	 * class.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.wdz.devtools.messages"; //$NON-NLS-1$

	/**
	 * The fields must stay public, static and non-final so that NLS can assign them. Renaming a
	 * field without renaming its key leaves that field without its bundle text.
	 */
	public static String Feature_ENV_SECTION_TITLE;
	public static String Feature_PROC_SECTION_TITLE;
	public static String Feature_WS_SECTION_TITLE;
	public static String Feature_LS_SECTION_TITLE;
	public static String Feature_FILE_SECTION_TITLE;
	public static String Feature_LINKAGE_SECTION_TITLE;
	
	public static String LABEL_ID_DIV;
	public static String LABEL_ID_DIV_COMMENT;
	public static String LABEL_ENV_DIV;
	public static String LABEL_ENV_DIV_COMMENT;
	public static String LABEL_DATA_DIV;
	public static String LABEL_DATA_DIV_COMMENT;
	public static String LABEL_PROC_DIV;
	public static String LABEL_PROC_DIV_COMMENT;
	
	public static String LABEL_PROGRAM;
	public static String LABEL_PROGRAM_COMMENT;
	public static String LABEL_COPYBOOK;
	public static String LABEL_COPYBOOK_COMMENT;
	
	public static String LABEL_YEAR;
	public static String LABEL_DATE;
	public static String LABEL_USER;
	
	public static String LABEL_ID_STMTS;
	public static String LABEL_ENV_STMTS;
	public static String LABEL_DATA_STMTS;
	public static String LABEL_PROC_STMTS;
	public static String LABEL_PROC_OPTS;
	
	public static String LABEL_FILENAME;
	
	/**
	 * These are the display names of the features that can be listed for selection.
	 */
	public static String FeatureList_FEATURENAME_USE_SQL;
	public static String FeatureList_FEATURENAME_SQL_RETURNCODES;
	public static String FeatureList_FEATURENAME_USE_BMS;
	public static String FeatureList_FEATURENAME_INVOKE_CICS;
	
    /**
     * These are the texts for warnings and errors about template variables and comments.
     */
    public static String WARN_UNRECOGNIZED_VARIABLE;
    public static String ERROR_MISSING_VARIABLE;
    public static String ERROR_INVALID_COMMENT;
    
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

}
