package com.ibm.etools.mft.debug.command.core;

import java.io.Serializable;

/**
 * An instance handler is used to identify a flow instance. The flow instance ID is composed of the concatenation
 * of the instance ID and the flow type ID, thus ensuring an easier and faster identification of flow instances
 * on all Hosts.
 * 
 */
public class FlowInstance extends FlowType implements Serializable
{
	private static final String copyrightNotice =  
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2006, 2012 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/** The version ID of this class */
	static final long serialVersionUID = 4953662430854588130l;
	
	/** The flow instance ID */
	protected String instanceID;

	/**
	 * Create a new FlowInstance
	 * 
	 * @param flowTypeIDs tab of flow type IDs
	 * @param instanceID Flow instance ID
	 * @exception DebugCoreException Thrown if flow type ID or instance ID is null
	 */
	public FlowInstance
		(String[] flowTypeIDs,
		 String instanceID) throws DebugCoreException {
		super(flowTypeIDs);
		if (instanceID == null)
			throw new DebugCoreException(DebugCoreException.NULL_FLOW_INSTANCE_ID);
		this.instanceID = instanceID;
	}


	/**
	 * Returns the ID of the flow instance handler (flow type ID followed by the instance ID in brackets)
	 * 
	 * @see com.ibm.etools.mft.debug.command.core.FlowType#getID()
	 */
	public String getID() {
		return super.getID() + "[" + this.instanceID + "]";
	}

	
	/**
	 * Returns the Flow instance ID.
	 * 
	 * @return the flow instance ID
	 */
	public String getFlowInstanceID() {
		return this.instanceID;
	}

	/**
	 * Returns the Flow instance name (same as getID())
	 * 
	 * @return the flow instance name
	 */
	public String getName()  {
		return this.getFlowTypeID()+"["+this.instanceID+"]";
	}
	
	/**
	 * Returns the flow type of this instance, or null if it cannot be created
	 * 
	 * @return the flow type of this instance
	 */
	public FlowType getFlowType() {
		FlowType flow = null;
		try {
			flow = new FlowType(flowTypeID);
		}catch(DebugCoreException e) {			
		}
		return flow;
	}


	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		int result = super.hashCode()
			^ (instanceID == null ? 0 : instanceID.hashCode());
		return result;
	}

	/**
	 * Returns true if another instance handler identifies the same instance either.
	 * 
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object obj) {
		if ( obj instanceof FlowInstance) {
			if ((this.flowTypeID.length != ((FlowType)obj).getFlowTypeIDs().length))
				return false;
			for ( int i = 0; i < this.flowTypeID.length; i++) {
				if (!(this.flowTypeID[i].equals(((FlowType)obj).getFlowTypeIDs()[i])))
					return false;
			}
			return this.instanceID.equals(((FlowInstance)obj).getFlowInstanceID());
		}
		return false;
	}

}
