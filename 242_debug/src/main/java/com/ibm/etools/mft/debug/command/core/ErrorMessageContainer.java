package com.ibm.etools.mft.debug.command.core;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Exception container that provide the re-creation of an exception occured on the peer side.
 * 
 */
public class ErrorMessageContainer 
implements Serializable
{
	private static final String copyrightNotice =  
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2006, 2012 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /** The version ID of this class */
	static final long serialVersionUID = -427906283250826223L;
	
	/** Constant representing a recoverable debugger error */
	public static final int RECOVERABLE_ERROR 	= 0;
	/** Constant representing a debugger termination error */
	public static final int TERMINATION_ERROR 	= 1;
	
	/** store the type of the exception */
	int type;
	
	/** message of the Exception that occured */
	String message;
	/** text of message of the Exception that occured */
	String text;

	/** store the flow that produced the error */
	FlowType flowType;
	
	/** Map used to store the values of the messages items  */
	HashMap values = null;
	
	/**
	 * Create an ErrorMessageContainer
	 * 
	 * @param flow The flow generating the error
	 * @param type The error type (RECOVERABLE_ERROR or TERMINATION_ERROR)
	 * @param messageValue Value of the message container
	 * @param textValue Text of the message contained in the container
	 * @exception DebugCommException Thrown if the flow or the message value is null
	 */
	public ErrorMessageContainer(
		FlowType flow, 
		int type, 
		String messageValue, 
		String textValue)throws DebugCommException 
	{
		if ( flow == null )
			throw new DebugCommException(DebugCommException.NULL_FLOW_TYPE);
		if ( messageValue == null )
			throw new DebugCommException(DebugCommException.NULL_ERROR_NO);
		flowType = flow;
		this.type = type;
		this.text = textValue;
      this.message = messageValue;
	}

	/**
	 * Create an ErrorMessageContainer without flow context
	 * 
	 * @param type The error type (RECOVERABLE_ERROR or TERMINATION_ERROR)
	 * @param messageValue Value of the message container
	 * @param textValue Ignored, the text is left null
	 * @exception DebugCommException Thrown if message value is null
	 */
	public ErrorMessageContainer(int type, String messageValue, String textValue)throws DebugCommException 
	{
		if ( messageValue == null )
			throw new DebugCommException(DebugCommException.NULL_ERROR_NO);
		flowType = null;
		this.type = type;
		this.message = messageValue;
      this.text = null;
	}

	/**
	 * Get the error type
	 * 
	 * @return the type of the exception
	 */
	public int getType() 
	{
		return type;
	}

	/**
	 * Get the message of the Exception that occured
	 * 
	 * @return the message of the exception
	 */
	public String getMessage() 
	{
		return message;
	}

	/**
	 * Get the flow handler that produced the error
	 * 
	 * @return the flow handler that produced the error
	 */
	public FlowType getFlowType() 
	{
		return flowType;
	}
	
	/**
	 * add a value associated to an existing message identifier to the flow.
	 * 
	 * @param identifier for the value declared in the message
	 * @param value to be added
	 */
	public void addValue(String identifier, Object value)
	{
   	if ( values == null )
      	values = new HashMap(1);
      if ( identifier == null || value == null )
      	return;
		values.put(identifier, value);
	}
	
	/**
	 * Get the value associated to an existing message identifier from the flow.
	 * 
	 * @param identifier for the value declared in the message
	 * @return value or null if specified identifier has no value associated
	 */
	public Object getValue(String identifier)
	{
     	Object value = null;
		if (values != null) {
     	value = values.get(identifier);
		}
    	return value;
	}
}
