// Written for the flow debugger (the engine stack frames that no part holds in this package): the members its callers use.
package com.ibm.etools.vfd.integration;

import com.ibm.etools.vfd.comm.command.DebugCommand;

/** A flow instance stopped: its mixed flow and ESQL engine stack. */
public class EnginePauseCommand extends DebugCommand {
	static final long serialVersionUID = 1L;
	protected EngineStack stack;

	public EnginePauseCommand(EngineStack stack) { this.stack = stack; }
	public EngineStack getStack() { return stack; }
}
