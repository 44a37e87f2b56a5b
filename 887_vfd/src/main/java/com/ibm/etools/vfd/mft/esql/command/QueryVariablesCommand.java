// Written for the flow debugger (the ESQL debug protocol that no part holds in this package): the members its callers use.
package com.ibm.etools.vfd.mft.esql.command;

import com.ibm.etools.vfd.comm.command.DebugCommand;
import com.ibm.etools.vfd.core.FlowInstance;

/** Asks for the variables of one stack frame (by index) of a paused flow instance. */
public class QueryVariablesCommand extends DebugCommand {
	static final long serialVersionUID = 1L;
	protected FlowInstance flowInstance;
	protected int index;

	public QueryVariablesCommand(FlowInstance flowInstance, int index) {
		this.flowInstance = flowInstance;
		this.index = index;
	}

	public FlowInstance getFlowInstance() { return flowInstance; }
	public int getIndex() { return index; }
}
