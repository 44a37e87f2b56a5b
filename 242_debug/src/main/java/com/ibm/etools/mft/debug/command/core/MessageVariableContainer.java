package com.ibm.etools.mft.debug.command.core;

/**
 * This class contains information used to modify the contents of a message.
 *
 * @generated
 */
public class MessageVariableContainer extends FlowInstanceContainer {
	private static final String copyrightNotice = "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 2006, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	static final long serialVersionUID = -1901052591145503062L;
	
	/**
	 * The message
	 */
	Object message;
	
	/**
	 * Creates a MessageVariableContainer instance.
	 * @throws DebugCommException 
	 */
	public MessageVariableContainer(FlowInstance aFlowInstance, Object aMessage) throws DebugCommException {
		super(aFlowInstance);
		message = aMessage;
	}
	
	/**
	 * Gets the message.
	 * 
	 * @generated
	 */
	public Object getMessage() {
		return message;
	}

	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
	public String toString() {
		return "[MessageVariableContainer->" + this.flowInstance + "]";
	}
}
