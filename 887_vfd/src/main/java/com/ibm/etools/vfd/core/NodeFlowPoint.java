// Written for the flow debugger (the vfd.core model that no part holds): the members its callers use.
package com.ibm.etools.vfd.core;

public class NodeFlowPoint extends FlowPoint {
	static final long serialVersionUID = 1L;
	protected String nodeID;

	public NodeFlowPoint(FlowType flow, String nodeID) throws VFDCoreException {
		super(flow);
		if (nodeID == null)
			throw new VFDCoreException(VFDCoreException.NULL_ID);
		this.nodeID = nodeID;
	}

	public String getNodeID() { return nodeID; }
	public String getPointID() { return nodeID; }
}
