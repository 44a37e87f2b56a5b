package com.ibm.etools.iwd.core.internal.common;

import com.ibm.etools.iwd.core.internal.util.IWDVersionComparator;

import java.util.Comparator;

/**
 * Defines the constants being used throughout IWD.
 *
 */
public class IIWDConstants {

	/* The facet id used for all IWD cloud projects. */
	public static final String IWD_APP_PROJECT_FACET = "iwd.app";

	/* The IWD server type. */
	public static final String IWD_SERVER_TYPE_ID = "com.ibm.iwd.v10.server.base";

	/* The nature required for cloud projects. */
	public static final String FACET_NATURE = "org.eclipse.wst.common.project.facet.core.nature";

	/* Module factory extension */ 
	public static final String CLOUD_MODULE_FACTORY_ID = "com.ibm.iwd.server.core.module.factory.cloudapp"; //$NON-NLS-1$

	/* Constants related to system variables for supporting auto publish*/

	public static final String SYSTEM_VARIABLE_MAPPING_FILE_LOCATION = "IWD.MappingFileLocation";  //$NON-NLS-1$

	/**
	 * Read as a system variable name, so renaming it breaks any launch configuration that sets it.
	 */
	public static final String AUTO_PUBLISH_SETTING_SYSTEM_VARIABLE = "IWD.AutoPublishSetting"; //$NON-NLS-1$

	
	
	/**
	 * The metadata file name is the model file name with a leading dot; keep the two in step if
	 * either changes.
	 */
	public static final String DEFAULT_APPLICATION_MODEL_FILE_NAME = "appmodel.json";
	public static final String DEFAULT_METADATA_MODEL_FILE_NAME = ".appmodel.json";

	public static final String DEFAULT_LAYOUT_MODEL_FILE_NAME = "appmodel_layout.json";

	// Validation related constants:
	public static final String EXCEPTION_MESSAGE_PREFIX = "\n   ";

	/**
	 * Both formats quote 'T' and 'Z' as literals, so a formatter using them must be set to UTC
	 * itself or the 'Z' suffix will be untrue.
	 */
	public static final String GMT_FORMAT_UP_TO_MILISECONDS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
	/**
	 * Same layout without the fraction, for timestamps that carry whole seconds only.
	 */
	public static final String GMT_FORMAT_UP_TO_SECONDS = "yyyy-MM-dd'T'HH:mm:ss'Z'";

	public static final char COLON_CHAR = ':';
	public static final char DOUBLE_QUOTATION_CHAR = '\"';
	public static final char LEFT_BRACE_CHAR = '{';
	public static final char RIGHT_BRACE_CHAR = '}';
	public static final char SLASH_CHAR = '/';
	public static final char BACKSLASH_CHAR = '\\';
	public static final char COMMA_CHAR = ',';
	public static final char EQUAL_CHAR = '=';

	public static final String HTTP = "http://";
	public static final String HTTPS = "https://";
	public static final String EMPTY_STRING = "";
	public static final String NONE_DESCRIPTOR = "<None>";


	/** Comparator for sorting IWD values by version. */
	public static final Comparator<Object> IWD_VERSION_COMPARATOR = IWDVersionComparator.singleton();

	/**
	 * Used as an identifier string, so it must match the registered validator id exactly.
	 */
	public static final String CLOUD_APPLICATION_VALIDATOR = "com.ibm.etools.iwd.core.CloudApplicationValidator";
	
	//Application instance's statuses
	public static final String STATUS_TERMINATED = "TERMINATED";
	/**
	 * Status values are compared as plain strings; case must match what the server returns.
	 */
	public static final String STATUS_STOPPED = "STOPPED";
	public static final String STATUS_ERROR = "ERROR";
	public static final String STATUS_RUNNING = "RUNNING";
	public static final String STATUS_FAILED = "FAILED";
	
	/**
	 * Not final, so any caller can change this limit at run time for every user of it.
	 */
	public static int MAX_NUMBER_OF_ERROR_MESSAGES = 30;
	

	// Performance event name
	public static final String PERFORMANCE_EVENT_NAME = "com.ibm.etools.iwd.core/perf/cputest"; //$NON-NLS-1$
	
	// A delimiter used for specifying app deployment name by parsing name annotation into
	// base name, delimter, and cloud name
	public static final String STRING_SEPARATOR = "#/#";
}
