// Written for the flow debugger (the ESQL debug protocol that no part holds in this package): the members its callers use.
package com.ibm.etools.vfd.mft.esql.command;

import com.ibm.etools.vfd.comm.command.FlowEngineCommand;
import com.ibm.etools.vfd.comm.command.VFDCommException;
import com.ibm.etools.vfd.core.FlowEngine;

/** Stops on entry to and/or exit from an ESQL routine. */
public class AddESQLRoutineBreakpointCommand extends FlowEngineCommand {
	static final long serialVersionUID = 1L;
	protected String flowInstanceID, routineName;
	protected boolean entry, exit;

	public AddESQLRoutineBreakpointCommand(FlowEngine flowEngine, String flowInstanceID, String routineName,
			boolean entry, boolean exit) throws VFDCommException {
		super(flowEngine);
		this.flowInstanceID = flowInstanceID;
		this.routineName = routineName;
		this.entry = entry;
		this.exit = exit;
	}

	public String getFlowInstanceID() { return flowInstanceID; }
	public String getRoutineName() { return routineName; }
	public boolean isRoutineEntry() { return entry; }
	public boolean isRoutineExit() { return exit; }
}
