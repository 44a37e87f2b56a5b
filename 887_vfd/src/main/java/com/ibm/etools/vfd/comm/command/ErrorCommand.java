// Written for the flow debugger (the engine command protocol that no part holds): the members its callers use.
package com.ibm.etools.vfd.comm.command;

import com.ibm.etools.vfd.core.FlowType;

/** An error the engine reports for a flow. */
public class ErrorCommand extends DebugCommand {
	static final long serialVersionUID = 1L;
	protected FlowType flowType;
	protected String message;
	protected int type;

	public ErrorCommand(FlowType flowType, String message, int type) {
		this.flowType = flowType;
		this.message = message;
		this.type = type;
	}

	public FlowType getFlowType() { return flowType; }
	public String getMessage() { return message; }
	public int getType() { return type; }
}
