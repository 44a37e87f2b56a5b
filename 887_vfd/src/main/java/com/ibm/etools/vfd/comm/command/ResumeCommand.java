// Written for the flow debugger (the engine command protocol that no part holds): the members its callers use.
package com.ibm.etools.vfd.comm.command;

import com.ibm.etools.vfd.core.FlowInstance;

/** Resumes a paused flow instance in the given step mode. */
public class ResumeCommand extends DebugCommand {
	static final long serialVersionUID = 1L;
	protected FlowInstance flowInstance;
	protected int mode;

	public ResumeCommand(FlowInstance flowInstance, int mode) throws VFDCommException {
		if (flowInstance == null)
			throw new VFDCommException("Flow instance object is NULL");
		this.flowInstance = flowInstance;
		this.mode = mode;
	}

	public FlowInstance getFlowInstance() { return flowInstance; }
	public int getMode() { return mode; }
}
