// Written for the flow debugger (the ESQL debug protocol that no part holds in this package): the members its callers use.
package com.ibm.etools.vfd.mft.esql.command;

import com.ibm.etools.vfd.comm.command.DebugCommand;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.mft.esql.core.CallStack;

/** A flow instance stopped in ESQL: its call stack. */
public class ESQLPauseCommand extends DebugCommand {
	static final long serialVersionUID = 1L;
	protected FlowInstance flowInstance;
	protected CallStack callStack;

	public ESQLPauseCommand(FlowInstance flowInstance, CallStack callStack) {
		this.flowInstance = flowInstance;
		this.callStack = callStack;
	}

	public FlowInstance getFlowInstance() { return flowInstance; }
	public CallStack getCallStack() { return callStack; }
}
