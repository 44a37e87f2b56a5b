// Written for the flow debugger (the vfd.core model that no part holds): the members its callers use.
package com.ibm.etools.vfd.core;

/** A connection from a node's output terminal to another node's input terminal. */
public class ConnectionFlowPoint extends FlowPoint {
	static final long serialVersionUID = 1L;
	protected String sourceNodeID, sourceTerminalID, targetNodeID, targetTerminalID;

	public ConnectionFlowPoint(FlowType flow, String sourceNodeID, String sourceTerminalID, String targetNodeID,
			String targetTerminalID) throws VFDCoreException {
		super(flow);
		if (sourceNodeID == null || sourceTerminalID == null || targetNodeID == null || targetTerminalID == null)
			throw new VFDCoreException(VFDCoreException.NULL_ID);
		this.sourceNodeID = sourceNodeID;
		this.sourceTerminalID = sourceTerminalID;
		this.targetNodeID = targetNodeID;
		this.targetTerminalID = targetTerminalID;
	}

	public String getSourceNodeID() { return sourceNodeID; }
	public String getSourceTerminalID() { return sourceTerminalID; }
	public String getTargetNodeID() { return targetNodeID; }
	public String getTargetTerminalID() { return targetTerminalID; }
	public String getPointID() {
		return sourceNodeID + "." + sourceTerminalID + "->" + targetNodeID + "." + targetTerminalID;
	}
}
