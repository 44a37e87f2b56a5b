// Written for the flow debugger (the vfd.core model that no part holds): the members its callers use.
package com.ibm.etools.vfd.core;

import java.io.Serializable;

/** A point (node or connection) of a flow where the debugger can stop. */
public abstract class FlowPoint implements Serializable {
	static final long serialVersionUID = 1L;
	protected FlowType flow;

	public FlowPoint(FlowType flow) throws VFDCoreException {
		if (flow == null)
			throw new VFDCoreException(VFDCoreException.NULL_ID);
		this.flow = flow;
	}

	public FlowType getFlow() { return flow; }
	public abstract String getPointID();
	public String getID() { return flow.getID() + "#" + getPointID(); }
	public String toString() { return getID(); }
	public int hashCode() { return getID().hashCode(); }
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && ((FlowPoint) o).getID().equals(getID());
	}
}
