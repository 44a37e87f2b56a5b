// Written for the flow debugger (the engine command protocol that no part holds): the members its callers use.
package com.ibm.etools.vfd.comm.command;

import com.ibm.etools.vfd.core.FlowEngine;

/** Asks an engine to end its debug session. */
public class StopDebugCommand extends FlowEngineCommand {
	static final long serialVersionUID = 1L;

	public StopDebugCommand(FlowEngine flowEngine) throws VFDCommException {
		super(flowEngine);
	}
}
