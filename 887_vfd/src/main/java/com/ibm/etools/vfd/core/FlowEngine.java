// Written for the flow debugger (the vfd.core model that no part holds): the members its callers use.
package com.ibm.etools.vfd.core;

import java.io.Serializable;

/** A flow engine (execution group) on a host. */
public class FlowEngine implements Serializable {
	static final long serialVersionUID = 1L;
	protected String hostID, engineID, engineType;

	public FlowEngine(String hostID, String engineID, String engineType) throws VFDCoreException {
		if (hostID == null || engineID == null || engineType == null)
			throw new VFDCoreException(VFDCoreException.NULL_ID);
		this.hostID = hostID;
		this.engineID = engineID;
		this.engineType = engineType;
	}

	public String getHostID() { return hostID; }
	public String getEngineID() { return engineID; }
	public String getEngineType() { return engineType; }
	/** host ID + "." + engine ID */
	public String getID() { return hostID + "." + engineID; }
	public String toString() { return getID(); }
	public int hashCode() { return getID().hashCode(); }
	public boolean equals(Object o) {
		return o instanceof FlowEngine && ((FlowEngine) o).getID().equals(getID()) && ((FlowEngine) o).engineType.equals(engineType);
	}
}
