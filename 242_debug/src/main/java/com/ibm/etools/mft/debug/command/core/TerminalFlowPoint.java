package com.ibm.etools.mft.debug.command.core;

/**
* This class represents a breakpoint associated with an input/output 
* terminal of a Node in a message flow 
* 
* @generated
*/
public class TerminalFlowPoint extends FlowPoint {
	private static final String copyrightNotice = "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 2006, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	static final long serialVersionUID = 6378425371685618657L;
	/**
	 * The identifier of the node for which this breakpoint 
	 * applies
	 * 
	 * @generated
	 */
	protected String nodeID;

	/**
	 * The identifier of the terminal of the node for which this breakpoint 
	 * applies
	 * 
	 * @generated
	 */
	
	protected String terminalID;

	/**
	 * Creates a TerminalFlowPoint instance.
	 * @param type Flow breakpoint type
	 * @generated
	 */
	public TerminalFlowPoint(FlowType type, String aNodeID,String aTerminalID)
		throws DebugCoreException {
		super(type);
		if (aNodeID == null)
			throw new DebugCoreException("Node ID is NULL");
		if (aTerminalID == null)
			throw new DebugCoreException("Terminal ID is NULL");
		nodeID = aNodeID;
		terminalID = aTerminalID;
	}
	/**
	 * Gets the identifier of this point, made of the node identifier
	 * and the terminal identifier separated by a dot
	 * 
	 * @generated
	 */
	public String getPointID() {
		return nodeID + "." + terminalID;
	}
	
	/**
	 * Gets the terminal name of the node for which this breakpoint 
	 * applies
	 * 
	 * @generated
	 */
	public String getTerminalID() {
		return terminalID;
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

	/* (non-Javadoc)
	* @see java.lang.Object#hashCode()
	*/
	public int hashCode() {
		return (this.flow == null ? 0 : this.flow.hashCode()) ^ (this.nodeID == null ? 0: this.nodeID.hashCode())
				^ (this.terminalID == null ? 0: this.terminalID.hashCode());
	}

	/* (non-Javadoc)
	* @see java.lang.Object#equals(java.lang.Object)
	*/
	public boolean equals(Object aObject) {
		if (aObject == null || !(aObject instanceof TerminalFlowPoint))
			return false;
		FlowPoint agentFlowPoint = (FlowPoint)aObject;
		if (getFlow().equals(agentFlowPoint.getFlow()) && 
				this.nodeID.equals(((TerminalFlowPoint)aObject).getNodeID()) &&
				this.terminalID.equals(((TerminalFlowPoint)aObject).getTerminalID()))
			return true;
		return false;
	}
	
	/* (non-Javadoc)
	* @see com.ibm.etools.mft.debug.command.core.FlowPoint#getAsGlobal()
	*/
	public FlowPoint getAsGlobal() throws DebugCoreException {
		if(flow instanceof FlowInstance)
			return new TerminalFlowPoint(((FlowInstance)this.flow).getFlowType(),this.nodeID,this.terminalID);
		else
			return new TerminalFlowPoint(this.flow,this.nodeID,this.terminalID);		
	}
}
