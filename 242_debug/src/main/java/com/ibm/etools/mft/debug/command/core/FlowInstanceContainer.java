package com.ibm.etools.mft.debug.command.core;

import java.io.Serializable;

/**
 * This is the base class for all the command container that stored objects which are linked to a flow instance.
 * 
 */
public abstract class FlowInstanceContainer 
	implements Serializable
{
	private static final String copyrightNotice =  
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2006, 2012 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/** The version ID of this class */
	static final long serialVersionUID = -283926208944339082l;
	
	/** The flow instance linked to the object housed by this container */
	protected FlowInstance flowInstance;

	/**
	 * Initialise a flow instance container
	 * 
	 * @param flowInstance Flow instance referenced by the container
	 * @exception DebugCommException Thrown if the flow instance is null
	 */
	protected FlowInstanceContainer(FlowInstance flowInstance) throws DebugCommException
	{
		if (flowInstance == null)
			throw new DebugCommException(DebugCommException.NULL_FLOW_INSTANCE);
		this.flowInstance = flowInstance;
	}

	/**
	 * Initialise a flow instance container
	 * 
	 * @param flowTypeIDs Tab of flow type IDs
	 * @param instanceID Instance ID of the flow instance
	 * @exception DebugCommException Thrown if any of the parameters is null
	 */
	protected FlowInstanceContainer(String[] flowTypeIDs, String instanceID) throws DebugCommException {
		try {
			this.flowInstance = new FlowInstance(flowTypeIDs,instanceID);
		}catch(DebugCoreException e) {
			throw new DebugCommException(DebugCommException.NULL_FLOW_INSTANCE);
		}
	}

	/**
	 * Return the flow instance referenced by the flow instance container
	 * 
	 * @return the flow instance referenced by the flow instance container
	 */
	public FlowInstance getFlowInstance() {
		return flowInstance;
	}
	
	/**
	 * Available only for debugging purpose
	 *
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return "[FlowInstanceContainer->"+this.getFlowInstance()+"]";
	}
}
