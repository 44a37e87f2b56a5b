// Written for the flow debugger (the ESQL debug protocol that no part holds in this package): the members its callers use.
package com.ibm.etools.vfd.mft.esql.command;

import com.ibm.etools.vfd.comm.command.DebugCommand;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.mft.esql.core.CallStackFrame;

/** The engine's reply to a QueryVariablesCommand: the frame with its variables. */
public class StackFrameCommand extends DebugCommand {
	static final long serialVersionUID = 1L;
	protected FlowInstance flowInstance;
	protected int index;
	protected CallStackFrame stackFrame;

	public StackFrameCommand(FlowInstance flowInstance, int index, CallStackFrame stackFrame) {
		this.flowInstance = flowInstance;
		this.index = index;
		this.stackFrame = stackFrame;
	}

	public FlowInstance getFlowInstance() { return flowInstance; }
	public int getIndex() { return index; }
	public CallStackFrame getStackFrame() { return stackFrame; }
}
