package com.ibm.etools.mft.pattern.worklight.handler.code;

public class ParameterNames
{

/**
 * A private constructor prevents instances; the class only holds constants.
 */
private	ParameterNames(){};	// this constructor only exists so that it cannot be called by the user.

public static final	String	copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 " +
										"(c)Copyright Northwind Ltd. 2010, 2012 - All Rights Reserved. " +
										"US Government Users Restricted Rights - " +
										"Use,duplication or disclosure restricted by GSA ADP " +
										"Schedule Contract with Northwind Ltd.";

/**
 * The value is read as a boolean. Only "true" (case-insensitive) keeps logging, and anything else
 * removes it.
 */
public static final	String	LOGGING_REQUIRED_PARAMETER_NAME 		= "ppLoggingRequired";		// the name of the message flow's logging requried parameter

/**
 * The queue prefix and suffix are applied to both the log queue and the error queue names. An
 * empty value is skipped.
 */
public static final String	QUEUE_PREFIX_PARAMETER_NAME = "ppQueuePrefix";
public static final String	QUEUE_SUFFIX_PARAMETER_NAME = "ppQueueSuffix";


// -------------------------	LOGGING PARAMETERS	-------------------------
// Parameter names for logging
	public static final String	LOG_QUEUE_MANAGER_PARAMETER_NAME = "ppLogQueueManager";
	public static final String	LOG_QUEUE_PARAMETER_NAME = "ppLogQueue";

// -------------------------	MESSAGE FLOW PARAMETERS	-------------------------
	public static final String	SHORT_DESCRIPTION_PARAMETER_NAME	= "ppShortDescription";
	public static final String	LONG_DESCRIPTION_PARAMETER_NAME	= "ppLongDescription";
	
	/**
	 * The flow prefix and suffix are applied to the main, log and error flow names. An empty value
	 * is skipped.
	 */
	public static final String	FLOW_PREFIX_PARAMETER_NAME = "ppFlowPrefix";
	public static final String	FLOW_SUFFIX_PARAMETER_NAME = "ppFlowSuffix";
	
// -------------------------	ERROR MESSAGE FLOW PARAMETERS	-------------------------
	public static final String	ERROR_REQUIRED_PARAMETER_NAME 		= "ppErrorMessageRequired";		// the name of the message flow's Error requried parameter
	
	// Parameter names for Error
	public static final String	ERROR_QUEUE_MANAGER_PARAMETER_NAME = "ppErrorQueueManager";
	public static final String	ERROR_QUEUE_PARAMETER_NAME = "ppErrorQueue";
	
// -------------------------	CACHE MESSAGE FLOW PARAMETERS	-------------------------	
	public static final String	CACHE_REQUIRED_PARAMETER_NAME		= "ppCacheRequired"; // the name of the message flow's Cache parameter
	
// -------------------------	PEP MESSAGE FLOW PARAMETERS	-------------------------
	public static final String	PEP_REQUIRED_PARAMETER_NAME = "ppIsPEPRequired"; // the name of the message flow's PEP parameter
	
	/**
	 * Each of these is read as a boolean. Any value but "true" removes that handler subflow and
	 * its nodes.
	 */
	public static final String	READ_HANDLER_REQUIRED = "ppIsReadSupported";
	public static final String	CREATE_HANDLER_REQUIRED = "ppIsCreateSupported";
	public static final String	UPDATE_HANDLER_REQUIRED = "ppIsUpdateSupported";
	public static final String	DELETE_HANDLER_REQUIRED = "ppIsDeleteSupported";

    public static final String	RESOURCE_NAME = "ppResourceName";

	public static final String	LDAP_AUTHENTICATION_PROFILE_NAME = "ppLDAPAuthenticationProfileName"; // the name of the LDAP profile that will be used for authentication
	public static final String	LDAP_READER_PROFILE_NAME = "ppLDAPReaderProfileName"; // The name of the LDAP profile that will be used by the reader node for authorization
	public static final String	LDAP_WRITER_PROFILE_NAME = "ppLDAPWriterProfileName"; // the name of the LDAP profile that will be used by the writer node for authorization
	/**
	 * This value is parsed as a URL for its host and port. An unparseable value falls back to
	 * localhost and 7080.
	 */
	public static final String	SERVER_ADDRESS_PARAMETER_NAME = "ppServerAddress";
}
