package com.ibm.etools.mft.debug.command.core;

/**
 * Exception peculiar to the Debugger framework
 * 
 */
public class DebugCoreException extends java.lang.Exception 
{
	/** The generated serial version ID */
	private static final long serialVersionUID = -1371613320048113441L;
	
	private static final String copyrightNotice =  
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2006, 2012 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/** Exception string custom error message */
	public final static String NULL_HOST_ID 			= "Host ID is NULL";
	
	/** Exception string custom error message */
	public final static String NULL_FLOW_ENGINE 		= "Flow engine object is NULL";
	/** Exception string custom error message */
	public final static String NULL_FLOW_ENGINE_ID 		= "Engine ID is NULL";
	/** Exception string custom error message */
	public final static String NULL_FLOW_ENGINE_TYPE 	= "Engine type is NULL";
	
	/** Exception string custom error message */
	public final static String NULL_FLOW_TYPE 	= "Flow type object is NULL";
	/** Exception string custom error message */
	public final static String NULL_FLOW_TYPE_ID 	= "Flow type ID is NULL";
	
	/** Exception string custom error message */
	public final static String NULL_FLOW_INSTANCE 	= "Flow instance object is NULL";
	/** Exception string custom error message */
	public final static String NULL_FLOW_INSTANCE_ID 	= "Flow instance ID is NULL";
	
	/** Exception string custom error message */
	public final static String NULL_FLOW_POINT 		= "Flow point object is NULL";
	/** Exception string custom error message */
	public final static String NULL_FLOW_POINT_HANDLE 	= "Flow point handle object is NULL";
	
	/** Exception string custom error message */
	public final static String NULL_NODE 		= "Node ID is NULL";
	/** Exception string custom error message */
	public final static String NULL_TERMINAL 	= "Terminal ID is NULL";


	/** Exception string custom error message */
	public final static String NULL_FLOW_STACK 	= "Flow stack is NULL";


	/** Exception string custom error message */
	public final static String WRONG_STACKFRAME_NUMBER 	= "stack frame number is wrong";
	
	
	/**
	 * Create a new Debugger exception
	 * @param s Exception message to display
	 */
	public DebugCoreException(String s) {
		super(s);
	}
}
