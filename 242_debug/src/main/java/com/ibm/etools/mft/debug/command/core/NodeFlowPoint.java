package com.ibm.etools.mft.debug.command.core;

import java.io.Serializable;

/**
* This class represents a breakpoint associated with a Node in the 
* message flow
* 
* @generated
*/
public class NodeFlowPoint extends FlowPoint implements Serializable {
	private static final String copyrightNotice = "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 2006, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	static final long serialVersionUID = -3726985047946435504L;

	/**
	 * The identifier of the node for which this breakpoint 
	 * applies
	 * 
	 * @generated
	 */
	protected String nodeID;
	
	/**
	 * Creates a NodeFlowPoint instance.
	 * @param type Flow breakpoint type
	 * @generated
	 */
	public NodeFlowPoint(FlowType type,String aNodeID) throws DebugCoreException{
		super(type);
		if (aNodeID == null)
			throw new DebugCoreException("Node ID is NULL");
		nodeID = aNodeID;
	}

	/**
	 * Gets the identifier of the node for which this breakpoint 
	 * applies
	 * 
	 * @generated
	 */
	public String getNodeID() {
		return nodeID;
	}

	public String getPointID() {
		return nodeID;
	}

	/* (non-Javadoc)
	* @see java.lang.Object#hashCode()
	*/
	public int hashCode() {
		return (this.flow == null ? 0 : this.flow.hashCode()) ^ (this.nodeID == null ? 0: this.nodeID.hashCode());
	}

	/* (non-Javadoc)
	* @see java.lang.Object#equals(java.lang.Object)
	*/
	public boolean equals(Object arg0) {
		if (arg0 instanceof NodeFlowPoint && getFlow().equals(((NodeFlowPoint)arg0).getFlow())&& this.nodeID.equals(((NodeFlowPoint)arg0).getNodeID()) )
			return true;
		return false;
	}
	/* (non-Javadoc)
	* @see com.ibm.etools.mft.debug.command.core.FlowPoint#getAsGlobal()
	*/
	public FlowPoint getAsGlobal() throws DebugCoreException {
		if(flow instanceof FlowInstance)
			return new NodeFlowPoint(((FlowInstance)this.flow).getFlowType(),this.nodeID);
		else
			return new NodeFlowPoint(this.flow,this.nodeID);		
	}
}
