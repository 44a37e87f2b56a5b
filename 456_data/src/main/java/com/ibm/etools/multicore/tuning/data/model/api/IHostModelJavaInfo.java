package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.Properties;

/**
 * Specifies the interface for the information seen as java attributes to the Model
 */
public interface IHostModelJavaInfo {
	//The Status XML codes can be found in the Properties.Status java attribute
	//The set of OK status codes
	public static final String STATUS_OK = "OK"; //$NON-NLS-1$
	
	/**
	 * The set of error codes can be one of these. If *_JRE_FAILURE is returned, then there will be information in the Properties attribute
	 * Otherwise when any other ERROR codes are found:
	 * 		- the JRE_HOME setting will be null
	 * 		- there will be no attributes of the Properties object.
	 * 
	 * The wizard and other UI components must put out messages based on the status code
	 */
	public static final String STATUS_ERROR_UNKNOWN = "ERROR_UNKNOWN"; //$NON-NLS-1$
	/**
	 * Every code in this run apart from STATUS_ERROR_JRE_FAILURE, STATUS_ERROR_NO_EXEC_PERMISSION,
	 * STATUS_ERROR, STATUS_ERROR_NO_SUCH_FILE, STATUS_ERROR_EMPTY_FILE and
	 * STATUS_ERROR_DID_NOT_GET_STATUS is treated as a configuration error by
	 * HostModelJavaInfo.isConfigError().
	 */
	public static final String STATUS_ERROR_SCRIPT_CHECK_FAILED = "ERROR_SCRIPT_CHECK_FAILED"; //$NON-NLS-1$
	public static final String STATUS_ERROR_SCRIPT_NO_SUCH_FILE = "ERROR_SCRIPT_NO_SUCH_FILE"; //$NON-NLS-1$
	public static final String STATUS_ERROR_SCRIPT_NOT_A_FILE = "ERROR_SCRIPT_NOT_A_FILE"; //$NON-NLS-1$
	public static final String STATUS_ERROR_SCRIPT_NO_READ_PERMISSION = "ERROR_SCRIPT_NO_READ_PERMISSION"; //$NON-NLS-1$
	public static final String STATUS_ERROR_SCRIPT_NO_JRE_LIST_FILE = "ERROR_SCRIPT_NO_JRE_LIST_FILE"; //$NON-NLS-1$
	public static final String STATUS_ERROR_SCRIPT_USAGE = "ERROR_SCRIPT_USAGE"; //$NON-NLS-1$
	/**
	 * The only error code after which the Properties attribute still carries information.
	 */
	public static final String STATUS_ERROR_JRE_FAILURE = "ERROR_JRE_FAILURE"; //$NON-NLS-1$
	public static final String STATUS_ERROR_JAR_CHECK_FAILED = "ERROR_JAR_CHECK_FAILED"; //$NON-NLS-1$
	public static final String STATUS_ERROR_JAR_NO_SUCH_FILE = "ERROR_JAR_NO_SUCH_FILE"; //$NON-NLS-1$
	public static final String STATUS_ERROR_JAR_NOT_A_FILE = "ERROR_JAR_NOT_A_FILE"; //$NON-NLS-1$
	public static final String STATUS_ERROR_JAR_EMPTY = "ERROR_JAR_EMPTY"; //$NON-NLS-1$
	public static final String STATUS_ERROR_JAR_NO_READ_PERMISSION = "ERROR_JAR_NO_READ_PERMISSION"; //$NON-NLS-1$
	public static final String STATUS_ERROR_NO_EXEC_PERMISSION = "ERROR_NO_EXEC_PERMISSION"; //$NON-NLS-1$
	public static final String STATUS_ERROR = "ERROR"; //$NON-NLS-1$	
	public static final String STATUS_ERROR_NO_SUCH_FILE = "ERROR_NO_SUCH_FILE"; //$NON-NLS-1$
	public static final String STATUS_ERROR_EMPTY_FILE = "ERROR_EMPTY_FILE"; //$NON-NLS-1$
	public static final String STATUS_ERROR_DID_NOT_GET_STATUS = "ERROR_DID_NOT_GET_STATUS"; //$NON-NLS-1$
	
	/**	 Codes for when the search for java did not find a jre */
	public static final String STATUS_SEARCH_FOUND_NONE = "SEARCH_FOUND_NONE"; //$NON-NLS-1$
	
	/**  Status codes for server installation and version checks. */
	public static final String STATUS_ERROR_SERVER_INST = "ERROR_SERVER_INST"; //$NON-NLS-1$
	/**
	 * A warning, yet HostModelJavaInfo.isError() still counts it as an error, because only OK and
	 * SEARCH_FOUND_NONE are not errors.
	 */
	public static final String STATUS_WARN_SERVER_VER_INCOMPAT = "WARN_SERVER_VER_INCOMPAT"; //$NON-NLS-1$

	
	/**
	 * Gets the JRE Home directory that was found for the host
	 * 
	 * @return  A string of the directory or null if nothing was found.
	 */
	public String getJREHome();
		
	/**
	 * The status code is a way to inform callers who use this class as to what actually went wrong with the JRE verification
	 * 
	 * @return - True if the status code indicates an error
	 */
	public boolean isError();
	
	/**
	 * The status code is a way to inform callers that the error was a configuration error (as opposed to a true error or a synchronization error that may cause the caller
	 * to want to bring the two sides into synch.
	 * 
	 * @return - True or false as defined above
	 */
	public boolean isConfigError();
		
	
	/**
	 * Returns the entire set of properties that were found during the check
	 */
	public Properties getProperties();
	
	/**
	 * Returns the set from the list of status codes for this check (see static variables in the interface starting with STATUS_ )
	 */
	public String getStatusCode();
	
	
}
