// Written for the flow debugger (the engine command protocol that no part holds): the members its callers use.
package com.ibm.etools.vfd.comm.command;

import com.ibm.etools.vfd.core.FlowEngine;

/** An engine's status report. */
public class StatusCommand extends FlowEngineCommand {
	static final long serialVersionUID = 1L;

	public StatusCommand(FlowEngine flowEngine) throws VFDCommException {
		super(flowEngine);
	}
}
