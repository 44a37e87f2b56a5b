// Written for the flow debugger (the engine command protocol that no part holds): the members its callers use.
package com.ibm.etools.vfd.comm.command;

import com.ibm.etools.vfd.core.FlowEngine;

/** A command about a whole flow engine. */
public abstract class FlowEngineCommand extends DebugCommand {
	static final long serialVersionUID = 1L;
	protected FlowEngine flowEngine;

	protected FlowEngineCommand(FlowEngine flowEngine) throws VFDCommException {
		if (flowEngine == null)
			throw new VFDCommException("Flow engine object is NULL");
		this.flowEngine = flowEngine;
	}

	public FlowEngine getFlowEngine() { return flowEngine; }
}
