package com.ibm.etools.mft.debug.command.core;

/**
 * Keys defining string constants used by the channel debug commands. 
 * @generated
 */
public interface IChannelDebugConstants {
	final static String copyrightNotice = "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 2009 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The debug command used to add a flow breakpoint
	 * @generated NOT
	 */
	final static String COMMAND_TYPE_ADD_FLOW_BREAKPOINT   = "ADD_FLOW_BREAKPOINT";
	
	/**
	 * The debug command used to remove a flow breakpoint
	 * @generated NOT
	 */
	final static String COMMAND_TYPE_REMOVE_FLOW_BREAKPOINT   = "REMOVE_FLOW_BREAKPOINT";
	
	/**
	 * The debug command used to update a flow breakpoint
	 * @generated NOT
	 */
	final static String COMMAND_TYPE_UPDATE_FLOW_BREAKPOINT   = "UPDATE_FLOW_BREAKPOINT";
	
	/**
	 * The debug command used to add an ESQL breakpoint
	 * @generated NOT
	 */
	final static String COMMAND_TYPE_ADD_ESQL_BREAKPOINT   = "ADD_ESQL_BREAKPOINT";
	
	/**
	 * The debug command used to remove an ESQL breakpoint
	 * @generated NOT
	 */
	final static String COMMAND_TYPE_REMOVE_ESQL_BREAKPOINT   = "REMOVE_ESQL_BREAKPOINT";
	
	/**
	 * The debug command used to update an ESQL breakpoint
	 * @generated NOT
	 */
	final static String COMMAND_TYPE_UPDATE_ESQL_BREAKPOINT   = "UPDATE_ESQL_BREAKPOINT";	
	
	/**
	 * The debug command used to update a message
	 * @generated NOT
	 */
	final static String COMMAND_TYPE_UPDATE_MESSAGE_VARIABLE   = "UPDATE_MESSAGE_VARIABLE";
	
	/**
	 * The debug command used to update an ESQL variable
	 * @generated NOT
	 */
	final static String COMMAND_TYPE_UPDATE_ESQL_VARIABLE   = "UPDATE_ESQL_VARIABLE";
	
	/**
	 * The debug command used to query variables
	 * @generated NOT
	 */
	final static String COMMAND_TYPE_QUERY_VARIABLES   = "QUERY_VARIABLES";
	
	/**
	 * The debug command used to send configuration parameters to debug component
	 * @generated NOT
	 */
	final static String COMMAND_TYPE_CONFIGURATION   = "CONFIGURATION";
	
	/**
	 * The debug command used to issue a resume step request
	 * 
	 * @generated NOT
	 */
	final static String COMMAND_TYPE_RESUME   = "RESUME";
		
	/**
	 * The debug command used to turn tracing on on the server
	 * @generated NOT
	 */
	final static String COMMAND_TYPE_TRACING_ON   = "TRACING_ON";
	
	/**
	 * The debug command used to turn tracing off on the server
	 * @generated NOT
	 */
	final static String COMMAND_TYPE_TRACING_OFF   = "TRACING_OFF";
	
	/**
	 * The trace flag checking request type.
	 * @generated NOT
	 */
	final static String REQUEST_TYPE_TRACE_FLAG   = "QUERY_TRACE_FLAG";
	
	/**
	 * The ESQL variable setting result type
	 * @generated NOT
	 */
	final static String REQUEST_TYPE_ESQL_VARIABLE   = "ESQL_VARIABLE";
	
	/**
	 * The ESQL tracing request type
	 * @generated NOT
	 */
	final static String REQUEST_TYPE_TRACING   = "TRACING";
	
	/**
	 * value of the flow driver type
	 * @generated NOT
	 */
	final static String VALUE_FLOW_DEBUG_ID  = "com.ibm.etools.mft.debug.flow";
	
	/**
	 * value of the ESQL driver type
	 * @generated NOT
	 */
	final static String VALUE_ESQL_DEBUG_ID  = "com.ibm.etools.mft.debug.esql";
	
	/**
	 * value of the message mapping driver type
	 * @generated NOT
	 */
	final static String VALUE_MAPPING_DEBUG_ID  = "com.ibm.etools.mft.debug.mapping";
	
	/**
	 * The source debug information key within an object
	 * @generated NOT
	 */
	final static String KEY_SOURCE_DEBUG_INFO  = "SOURCE_DEBUG_INFO";
	
	/**
	 * The map debug information key within an object
	 * @generated NOT
	 */
	final static String KEY_MAP_DEBUG_INFO  = "MAP_DEBUG_INFO";
	
	/**
	 * The stack information key within an object
	 * @generated NOT
	 */
	final static String KEY_STACK_INFO  = "STACK_INFO";	
	
	/**
	 * The generic object key within an object
	 * @generated NOT
	 */
	final static String KEY_GENERIC_OBJECT  = "GENERIC_OBJECT";
	
	/**
	 * The error message key within an object
	 * @generated NOT
	 */
	final static String KEY_ERROR_MESSAGE  = "ERROR_MESSAGE";
	
}
