// Written for the flow debugger (the vfd.core model that no part holds): the members its callers use.
package com.ibm.etools.vfd.core;

/** One running instance (thread) of a flow type. */
public class FlowInstance extends FlowType {
	static final long serialVersionUID = 1L;
	protected String instanceID;

	public FlowInstance(FlowEngine flowEngine, String[] flowTypeIDs, String instanceID) throws VFDCoreException {
		super(flowEngine, flowTypeIDs);
		if (instanceID == null)
			throw new VFDCoreException(VFDCoreException.NULL_ID);
		this.instanceID = instanceID;
	}

	public String getFlowInstanceID() { return instanceID; }
	public FlowType getFlowType() { return new FlowType(this); }
	public String getID() { return super.getID() + "[" + instanceID + "]"; }
}
