// Written for the flow debugger (the vfd.core model that no part holds): the members its callers use.
package com.ibm.etools.vfd.core;

import java.io.Serializable;

/** The handle the engine keeps for a breakpoint set on a flow point. */
public class ControlFlowPointHandle implements Serializable {
	static final long serialVersionUID = 1L;
	protected FlowPoint flowPoint;

	public ControlFlowPointHandle(FlowPoint flowPoint) throws VFDCoreException {
		if (flowPoint == null)
			throw new VFDCoreException(VFDCoreException.NULL_ID);
		this.flowPoint = flowPoint;
	}

	public FlowPoint getFlowPoint() { return flowPoint; }
	public String getID() { return flowPoint.getID(); }
	public int hashCode() { return flowPoint.hashCode(); }
	public boolean equals(Object o) {
		return o instanceof ControlFlowPointHandle && ((ControlFlowPointHandle) o).flowPoint.equals(flowPoint);
	}
}
