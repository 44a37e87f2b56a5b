/*
 * Holds the keys used to read pattern parameter values from the PatternInstanceManager. The values
 * always come back as strings, and the generator turns them into flow names, queue names,
 * descriptions, switches and service settings.
 */
package com.ibm.etools.mft.pattern.worklight.notification.code;

public class ParameterNames {

	 public static final String copyright = 
     "Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
     "(c)Copyright Acme Corp. 2012 - All Rights Reserved. " +
     "US Government Users Restricted Rights - Use," +
     "duplication or disclosure restricted by GSA ADP Schedule Contract " +
     "with Acme Corp."; 

	private ParameterNames () {
		// Do not instantiate
	}

	/**
	 * The value is read with Boolean.parseBoolean, so anything other than "true" in any letter
	 * case removes the log subflow.
	 */
	public static final String LOGGING_REQUIRED_PARAMETER_NAME = "ppLoggingRequired";

	/**
	 * The prefix and suffix are added to both the log and error queue names, and each is used only
	 * when it is not empty.
	 */
	public static final String QUEUE_PREFIX_PARAMETER_NAME = "ppQueuePrefix";
	public static final String QUEUE_SUFFIX_PARAMETER_NAME = "ppQueueSuffix";
	public static final String LOG_QUEUE_MANAGER_PARAMETER_NAME = "ppLogQueueManager";
	public static final String LOG_QUEUE_PARAMETER_NAME = "ppLogQueue";
	public static final String SHORT_DESCRIPTION_PARAMETER_NAME = "ppShortDescription";
	public static final String LONG_DESCRIPTION_PARAMETER_NAME = "ppLongDescription";
	/**
	 * The prefix and suffix are applied alike to the names of the main, log and error flows.
	 */
	public static final String FLOW_PREFIX_PARAMETER_NAME = "ppFlowPrefix";
	public static final String FLOW_SUFFIX_PARAMETER_NAME = "ppFlowSuffix";

	public static final String ERROR_REQUIRED_PARAMETER_NAME = "ppErrorMessageRequired";
	public static final String ERROR_QUEUE_MANAGER_PARAMETER_NAME = "ppErrorQueueManager";
	public static final String ERROR_QUEUE_PARAMETER_NAME = "ppErrorQueue";

	/**
	 * If this is left empty, the pattern instance name is used instead, and a leading '/' is added
	 * when it is missing.
	 */
	public static final String SERVICE_NAME_PARAMETER_NAME = "ppServiceName";
	public static final String EVENT_SOURCE_PARAMETER_NAME = "ppEventSource";
	/**
	 * The value is parsed as a java.net.URL to get the host and port, with localhost and 7800 as
	 * the fallbacks.
	 */
	public static final String SERVER_ADDRESS_PARAMETER_NAME = "ppServerAddress";
}
