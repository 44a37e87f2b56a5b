package com.ibm.etools.mft.debug.command.core;

import java.io.Serializable;

/**
 * This a handler used to identify precisely a flow point in a flow. A flow point is a reference that
 * makes unique the way to access a flow or one of its element : flow, node, terminal or input node.
 * FlowPoint is declared as an abstract class, and any class extending it should not be able to
 * gain extra control over its flow (ie. intercept events occuring in a flow) 
 * 
 */
public abstract class FlowPoint 
	implements Serializable
{
	private static final String copyrightNotice =  
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2006, 2012 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/** The version ID of this class */
	static final long serialVersionUID = -6523922807438630082l;
	
	/** Flow handling the flow point */
	protected FlowType flow;
	
	/**
	 * Initialise a flow point connected to a specified flow
	 * 
	 * @param flow Flow hosting the flow point
	 * @exception DebugCoreException Thrown if the flow parameter is null
	 */
	public FlowPoint(FlowType flow) throws DebugCoreException 
	{
		if (flow == null) {
			throw new DebugCoreException(DebugCoreException.NULL_FLOW_TYPE);
		}
		this.flow = flow;
	}


	/**
	 * Return the flow which is linked to the flow point
	 * 
	 * @return the flow which is linked to the flow point
	 */
	public FlowType getFlow() {
		return flow;
	}

	/**
	 * Available only for debugging purpose
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return this.getID();
	}

	
	/**
	 * Return a unique ID for the flow point.
	 * The ID is composed of the flow ID and the flow point ID.
	 * 
	 * @return a unique ID for the flow point
	 */
	public String getID() {
		return "[FlowPoint->"+flow.getID()+":"+this.getPointID()+"]";
	}

	/**
	 * Returns the unique string representing the flow point within the flow
	 * 
	 * @return the unique string representing the flow point within the flow
	 */
	public abstract String getPointID();

	/**
	 * Returns a global flow point of the specified one : if the original flow point is associated
	 * to a specific instance, the returned flow point will be based on generic flow. Otherwise,
	 * the returned flow point is clone on the original one.
	 * 
	 * @return the global flow point of the specified flow endpoint
	 * @exception DebugCoreException Thrown if an error occurs while creating the flow point bean 
	 */
	public abstract FlowPoint getAsGlobal() throws DebugCoreException;
}
