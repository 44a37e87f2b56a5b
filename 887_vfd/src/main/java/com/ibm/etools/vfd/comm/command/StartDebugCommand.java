// Written for the flow debugger (the engine command protocol that no part holds): the members its callers use.
package com.ibm.etools.vfd.comm.command;

import com.ibm.etools.vfd.core.FlowEngine;

/** Asks an engine to start a debug session. */
public class StartDebugCommand extends FlowEngineCommand {
	static final long serialVersionUID = 1L;

	public StartDebugCommand(FlowEngine flowEngine) throws VFDCommException {
		super(flowEngine);
	}
}
