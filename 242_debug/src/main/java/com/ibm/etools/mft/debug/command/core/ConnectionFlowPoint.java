package com.ibm.etools.mft.debug.command.core;

/**
 * Handler used to identify a flow point between nodes in a flow
 *
 */
public class ConnectionFlowPoint extends FlowPoint 
{
	private static final String copyrightNotice =  
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2006, 2012 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/** The version ID of this class */
    static final long serialVersionUID = 4525186108225859007L;
    /** Connection source node ID */
	protected String sourceNodeID;
	/** Connection source terminal ID */
	protected String sourceTerminalID;
	/** Connection target node ID */
	protected String targetNodeID;
	/** Connection target terminal ID */
	protected String targetTerminalID;
	
	/**
	 * Initialise a flow point to identify a connection between 2 nodes (source node + terminal
	 * and target node ID + terminal)
	 * 
	 * @param flow Flow handler used to target a specific flow type
	 * @param sourceNodeID Unique ID of the connection source node
	 * @param sourceTerminalID Unique ID of the connection source terminal within the source node
	 * @param targetNodeID Unique ID of the connection target node 
	 * @param targetTerminalID Unique ID of the connection target terminal within the target node 
	 * @exception DebugCoreException Thrown if any of the parameters is null
	 */
	public ConnectionFlowPoint(
		FlowType flow,	
		String sourceNodeID,
		String sourceTerminalID,
		String targetNodeID,
		String targetTerminalID) throws DebugCoreException 
	{
		super(flow);
		if (sourceNodeID != null && targetNodeID != null) {
			if (sourceTerminalID != null && targetTerminalID != null) {
				this.sourceNodeID = sourceNodeID;
				this.sourceTerminalID = sourceTerminalID;
				this.targetNodeID = targetNodeID;
				this.targetTerminalID = targetTerminalID;
			} else {
				throw new DebugCoreException(DebugCoreException.NULL_TERMINAL);
			}
		} else {
			throw new DebugCoreException(DebugCoreException.NULL_NODE);
		}
	}


	/**
	 * Returns unique ID of the connection endpoints
	 * 
	 * @see com.ibm.etools.mft.debug.command.core.FlowPoint#getPointID()
	 * @return the concatenation of source node ID, source terminal ID, target node ID and terminal ID (in the following
	 * format: <source node ID>.<source terminal ID>+<targer node ID>.<target terminal ID>
	 */
	public String getPointID() {
		return this.sourceNodeID+"."+this.sourceTerminalID+"+"+this.targetNodeID+"."+this.targetTerminalID;
	}

	/**
	 * Returns unique ID of the connection source node
	 * 
	 * @return the unique ID of the connection source node
	 */
	public String getSourceNodeID() {
		return sourceNodeID;
	}

	/**
	 * Returns unique ID of the connection source terminal within the source node
	 * 
	 * @return the unique ID of the connection source terminal
	 */
	public String getSourceTerminalID() {
		return sourceTerminalID;
	}

	/**
	 * Returns unique ID of the connection target node
	 * 
	 * @return the unique ID of the connection target node
	 */
	public String getTargetNodeID() {
		return targetNodeID;
	}

	/**
	 * Returns unique ID of the connection target terminal within the target node
	 * 
	 * @return the unique ID of the connection target terminal
	 */
	public String getTargetTerminalID() {
		return targetTerminalID;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		return
			(flow == null ? 0 : flow.hashCode())
			^(sourceNodeID == null ? 0 : sourceNodeID.hashCode()) 
			^(sourceTerminalID == null ? 0 : sourceTerminalID.hashCode()) 
			^(targetNodeID == null ? 0 : targetNodeID.hashCode())
			^(targetTerminalID == null ? 0 : targetTerminalID.hashCode());
	}

	/**
	 * Returns true if another connection flow point has the same source/target node ID and terminal ID, and
	 * target the same flow (based on ID).
	 * 
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object obj) {
		if (obj instanceof ConnectionFlowPoint &&
				this.getFlow().equals(((ConnectionFlowPoint)obj).getFlow()) &&
				this.sourceNodeID.equals(((ConnectionFlowPoint)obj).getSourceNodeID()) &&
				this.sourceTerminalID.equals(((ConnectionFlowPoint)obj).getSourceTerminalID()) &&
				this.targetNodeID.equals(((ConnectionFlowPoint)obj).getTargetNodeID()) &&
				this.targetTerminalID.equals(((ConnectionFlowPoint)obj).getTargetTerminalID()))
			return true;
		else
			return false;
	}

	/**
	 * @see com.ibm.etools.mft.debug.command.core.FlowPoint#getAsGlobal()
	 */
	public FlowPoint getAsGlobal() throws DebugCoreException 
	{
		FlowPoint newConnection;
		if (this.flow instanceof FlowInstance)
			newConnection = new ConnectionFlowPoint(((FlowInstance)this.flow).getFlowType(),this.sourceNodeID,this.sourceTerminalID,this.targetNodeID,this.targetTerminalID);
		else
			newConnection = new ConnectionFlowPoint(this.flow,this.sourceNodeID,this.sourceTerminalID,this.targetNodeID,this.targetTerminalID);
		return newConnection;
	}
}
