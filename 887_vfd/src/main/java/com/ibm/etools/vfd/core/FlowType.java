// Written for the flow debugger (the vfd.core model that no part holds): the members its callers use.
package com.ibm.etools.vfd.core;

import java.io.Serializable;

/** A flow deployed in a flow engine, named by its type IDs (outermost first). */
public class FlowType implements Serializable {
	static final long serialVersionUID = 1L;
	protected FlowEngine flowEngine;
	protected String[] flowTypeIDs;

	public FlowType(FlowEngine flowEngine, String flowTypeID) throws VFDCoreException {
		this(flowEngine, new String[] { flowTypeID });
	}

	public FlowType(FlowEngine flowEngine, String[] flowTypeIDs) throws VFDCoreException {
		if (flowEngine == null)
			throw new VFDCoreException(VFDCoreException.NULL_FLOW_ENGINE);
		if (flowTypeIDs == null || flowTypeIDs.length == 0)
			throw new VFDCoreException(VFDCoreException.NULL_ID);
		for (int i = 0; i < flowTypeIDs.length; i++)
			if (flowTypeIDs[i] == null)
				throw new VFDCoreException(VFDCoreException.NULL_ID);
		this.flowEngine = flowEngine;
		this.flowTypeIDs = flowTypeIDs;
	}

	/** The flow type of a (validated) flow type or instance. */
	protected FlowType(FlowType flow) {
		this.flowEngine = flow.flowEngine;
		this.flowTypeIDs = flow.flowTypeIDs;
	}

	public FlowEngine getFlowEngine() { return flowEngine; }
	public String[] getFlowTypeIDs() { return flowTypeIDs; }
	/** The type IDs joined with '.' */
	public String getFlowTypeID() {
		StringBuffer b = new StringBuffer(flowTypeIDs[0]);
		for (int i = 1; i < flowTypeIDs.length; i++)
			b.append('.').append(flowTypeIDs[i]);
		return b.toString();
	}
	public String getID() { return flowEngine.getID() + ":" + getFlowTypeID(); }
	public String toString() { return getID(); }
	public int hashCode() { return getID().hashCode(); }
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && ((FlowType) o).getID().equals(getID());
	}
}
