// Written for the flow debugger (the engine command protocol that no part holds): the members its callers use.
package com.ibm.etools.vfd.comm.command;

import com.ibm.etools.vfd.core.FlowInstance;

/** A flow instance has ended. */
public class DoneDebugSessionCommand extends DebugCommand {
	static final long serialVersionUID = 1L;
	protected FlowInstance flowInstance;

	public DoneDebugSessionCommand(FlowInstance flowInstance) {
		this.flowInstance = flowInstance;
	}

	public FlowInstance getFlowInstance() { return flowInstance; }
}
