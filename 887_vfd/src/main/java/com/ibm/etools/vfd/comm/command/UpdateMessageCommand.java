// Written for the flow debugger (the engine command protocol that no part holds): the members its callers use.
package com.ibm.etools.vfd.comm.command;

import com.ibm.etools.vfd.core.FlowInstance;

/** Sends a changed message back to a paused flow instance. */
public class UpdateMessageCommand extends DebugCommand {
	static final long serialVersionUID = 1L;
	protected FlowInstance flowInstance;
	protected Object message;

	public UpdateMessageCommand(FlowInstance flowInstance, Object message) throws VFDCommException {
		if (flowInstance == null)
			throw new VFDCommException("Flow instance object is NULL");
		this.flowInstance = flowInstance;
		this.message = message;
	}

	public FlowInstance getFlowInstance() { return flowInstance; }
	public Object getMessage() { return message; }
}
