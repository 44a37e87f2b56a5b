package com.ibm.etools.mft.debug.command.core;

/**
 * Exception for messages objects creation
 * 
 */
public class DebugCommException extends java.lang.Exception
{
	/** Generated serial version ID */
    private static final long serialVersionUID = -7918854919188998528L;
    
	private static final String copyrightNotice =  
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2006, 2012 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/** Exception string custom error message */
	public final static String NULL_FLOW_INSTANCE 	= " flow instance is NULL ";
	/** Exception string custom error message */
	public final static String NULL_FLOW_TYPE 		= " flow type is NULL ";
	/** Exception string custom error message */
	public final static String NULL_FLOW_ENGINE 	= " flow engine is NULL ";
	/** Exception string custom error message */
	public final static String NULL_FLOW_POINT_HANDLE 	= " flow point handle is NULL ";
	/** Exception string custom error message */
	public final static String NULL_CONFIGURATION_DATA_NAME 	= "configuration data name is NULL";
	/** Exception string custom error message */
	public final static String NULL_CONFIGURATION_DATA_VALUE 	= "configuration data value is NULL";
	/** Exception string custom error message */
	public final static String NULL_MESSAGE_GROUP_ID 	= " messageGroupID vector is NULL";
	/** Exception string in case of serialization error */
	public final static String SERIALIZATION_ERROR 	= " cannot serialization debug command ";
	/** Exception string in case of deserialization error */
	public final static String DESERIALIZATION_ERROR 	= " cannot deserialization debug command ";
    /** Exception string custom error message */
	public final static String NULL_ERROR_NO 	= "error message No is NULL ";
	/** Exception string custom error message */
	public final static String RUN_TYPE_NOT_EXIST 	= "resume type does not exist ";
	/** Exception string custom error message */
	public final static String NULL_FLOW_STACK 	= " flow stack is NULL ";
	/** Exception string custom error message */
	public final static String NULL_CONFIGURATION_DATA  = " Configuration data is null";
	
	/**
	 *  DebugCommException Constructor comment.
	 * @param s Exception message to display
	 */
	public DebugCommException(String s) {
		super(s);
	}
}
