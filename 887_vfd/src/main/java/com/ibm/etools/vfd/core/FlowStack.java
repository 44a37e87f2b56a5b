// Written for the flow debugger (the vfd.core model that no part holds): the members its callers use.
package com.ibm.etools.vfd.core;

import java.io.Serializable;

/** The flow stack of a paused flow instance, outermost frame first. */
public class FlowStack implements Serializable {
	static final long serialVersionUID = 1L;
	protected FlowInstance flowInstance;
	protected FlowStackFrame[] stackframes;

	public FlowStack(FlowInstance flowInstance, FlowStackFrame[] stackframes) {
		this.flowInstance = flowInstance;
		this.stackframes = stackframes;
	}

	public FlowInstance getFlowInstance() { return flowInstance; }
	public FlowStackFrame[] getStackframes() { return stackframes; }
}
