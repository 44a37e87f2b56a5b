// Written for the flow debugger (the engine command protocol that no part holds): the members its callers use.
package com.ibm.etools.vfd.comm.command;

import com.ibm.etools.vfd.core.ControlFlowPointHandle;
import com.ibm.etools.vfd.core.FlowStack;
import com.ibm.etools.vfd.core.SourceDebugInfo;

/** A flow instance stopped: its flow stack. */
public class PauseCommand extends DebugCommand {
	static final long serialVersionUID = 1L;
	protected FlowStack stack;
	protected ControlFlowPointHandle flowPointHandle;
	protected SourceDebugInfo sourceDebugInfo;

	/** The flow stopped at the flow point of the handle (the node frame, last of the stack). */
	public PauseCommand(FlowStack stack, ControlFlowPointHandle flowPointHandle, SourceDebugInfo sourceDebugInfo) {
		this.stack = stack;
		this.flowPointHandle = flowPointHandle;
		this.sourceDebugInfo = sourceDebugInfo;
	}

	public ControlFlowPointHandle getFlowPointHandle() { return flowPointHandle; }
	public SourceDebugInfo getSourceDebugInfo() { return sourceDebugInfo; }

	public FlowStack getStack() { return stack; }
}
