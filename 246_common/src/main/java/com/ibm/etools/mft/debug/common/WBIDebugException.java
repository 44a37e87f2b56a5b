/*
 * Defines a checked exception for the debug layer that carries nothing but a message, together
 * with fixed English texts that callers can pass as that message. Because it extends Exception
 * directly, every method that throws it must declare it and every caller must catch or rethrow it.
 */
package com.ibm.etools.mft.debug.common;

/**
 * Debug exception
 * 
 */
public class WBIDebugException extends Exception {

	/**
	 * The copyright statement for this class.
	 */
	public static final String COPYRIGHT = 
          "\n\nLicensed Materials - Property of Acme Software\n" + //$NON-NLS-1$
          "5724-I66\n" + //$NON-NLS-1$
          "(C) Copyright Acme Software 2005, 2008. All Rights Reserved.\n" + //$NON-NLS-1$
          "US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
          "restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$

	/**
	 * These texts are literal constants, not looked up through WBIDebugErrorMessages, so they are
	 * not translated and getMessage() on the thrown exception returns them exactly as written.
	 */
	public static final String NULL_HOST_ID = "Host ID is NULL"; //$NON-NLS-1$
	public static final String NULL_PROCESS_ENGINE = "Process engine object is NULL"; //$NON-NLS-1$
	public static final String NULL_PROCESS_ENGINE_ID = "Engine ID is NULL"; //$NON-NLS-1$
	public static final String NULL_PROCESS_ENGINE_TYPE = "Engine type is NULL";		//$NON-NLS-1$
	public static final String NULL_PROCESS_TYPE = "Deployed type object is NULL";		//$NON-NLS-1$
	public static final String NULL_PROCESS_TYPE_ID = "Deployed type ID is NULL";		//$NON-NLS-1$
	public static final String NULL_PROCESS_INSTANCE = "Process instance object is NULL";		//$NON-NLS-1$
	public static final String NULL_PROCESS_INSTANCE_ID = "Process instance ID is NULL";		//$NON-NLS-1$
	public static final String NULL_LOCATION_POINT = "Debug point object is NULL"; //$NON-NLS-1$
	public static final String NULL_NODE = "Node ID is NULL";		//$NON-NLS-1$
	public static final String NULL_PROCESS_STACK = "Flow stack is NULL"; //$NON-NLS-1$
	public static final String NULL_FLOW_OBJECT = "flow object is NULL";		//$NON-NLS-1$
	public static final String NULL_DATA = "data is NULL";		//$NON-NLS-1$
	public static final String NULL_DATAPOINT = "datapoint is NULL";		//$NON-NLS-1$
	public static final String NULL_BREAKPOINT = "breakpoint is NULL";		//$NON-NLS-1$
	/**
	 * Already-exists and does-not-exist pairs for each kind of debug object, followed by two texts
	 * for invalid use of a flow type and an invalid change of state.
	 */
	public static final String FLOW_TYPE_ALREADY_EXISTS = "FlowType already exists";
	public static final String FLOW_TYPE_DOES_NOT_EXIST = "FlowType does not exist";
	public static final String FLOW_INSTANCE_ALREADY_EXISTS = "FlowInstance already exists";
	public static final String FLOW_INSTANCE_DOES_NOT_EXIST = "FlowInstance does not exist";
	public static final String FLOW_ENGINE_ALREADY_EXISTS = "FlowInstance already exists";
	public static final String FLOW_ENGINE_DOES_NOT_EXIST = "FlowInstance does not exist";
	public static final String BREAKPOINT_ALREADY_EXISTS = "Breakpoint already exists";
	public static final String BREAKPOINT_DOES_NOT_EXIST = "Breakpoint does not exist";
	public static final String DATAPOINT_ALREADY_EXISTS = "Datapoint already exists";
	public static final String DATAPOINT_DOES_NOT_EXIST = "Datapoint does not exist";
	public static final String INVALID_USE_OF_FLOWTYPE = "Invalid use of FlowType";
	public static final String INVALID_FLOW_STATE_CHANGE = "Invalid change of state";
	
	/**
	 * Passes the message straight to Exception, so getMessage() returns it unchanged; no cause is
	 * set here, so a caller that wraps another exception must attach it with initCause to keep its
	 * stack trace.
	 */
	public WBIDebugException(String message) 
	{
		super(message);
	}
}
