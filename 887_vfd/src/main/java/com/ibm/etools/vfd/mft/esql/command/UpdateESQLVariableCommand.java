// Written for the flow debugger (the ESQL debug protocol that no part holds in this package): the members its callers use.
package com.ibm.etools.vfd.mft.esql.command;

import com.ibm.etools.vfd.comm.command.DebugCommand;
import com.ibm.etools.vfd.comm.command.VFDCommException;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.mft.esql.core.ESQLCoreException;

/** Sends a changed ESQL variable of a stack frame back to a paused flow instance. */
public class UpdateESQLVariableCommand extends DebugCommand {
	static final long serialVersionUID = 1L;
	protected FlowInstance flowInstance;
	protected Object variable;
	protected int frameNumber;

	public UpdateESQLVariableCommand(FlowInstance flowInstance, Object variable, int frameNumber) throws VFDCommException, ESQLCoreException {
		if (flowInstance == null)
			throw new VFDCommException("Flow instance object is NULL");
		if (variable == null)
			throw new ESQLCoreException(" no variable"); //$NON-NLS-1$
		this.flowInstance = flowInstance;
		this.variable = variable;
		this.frameNumber = frameNumber;
	}

	public FlowInstance getFlowInstance() { return flowInstance; }
	public Object getVariable() { return variable; }
	public int getFrameNumber() { return frameNumber; }
}
