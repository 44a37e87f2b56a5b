// Written for the flow debugger (the engine command protocol that no part holds): the members its callers use.
package com.ibm.etools.vfd.comm.command;

import com.ibm.etools.vfd.core.ControlFlowPointHandle;

/** Sets a breakpoint on a flow point. */
public class AddFlowPointHandleCommand extends DebugCommand {
	static final long serialVersionUID = 1L;
	protected ControlFlowPointHandle handle;

	public AddFlowPointHandleCommand(ControlFlowPointHandle handle) throws VFDCommException {
		if (handle == null)
			throw new VFDCommException("Flow point handle object is NULL");
		this.handle = handle;
	}

	public ControlFlowPointHandle getFlowPointHandle() { return handle; }
}
