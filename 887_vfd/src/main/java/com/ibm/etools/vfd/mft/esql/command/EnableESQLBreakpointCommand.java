// Written for the flow debugger (the ESQL debug protocol that no part holds in this package): the members its callers use.
package com.ibm.etools.vfd.mft.esql.command;

import com.ibm.etools.vfd.comm.command.FlowEngineCommand;
import com.ibm.etools.vfd.comm.command.VFDCommException;
import com.ibm.etools.vfd.core.FlowEngine;
import com.ibm.etools.vfd.mft.esql.core.ESQLCoreException;
import java.util.Vector;

/** An ESQL line breakpoint request: the routine offsets of the line, for all instances or one. */
public class EnableESQLBreakpointCommand extends FlowEngineCommand {
	static final long serialVersionUID = 1L;
	protected Vector offsets;
	protected int lineNumber;
	protected String flowInstanceID;

	public EnableESQLBreakpointCommand(FlowEngine flowEngine, Vector offsets, int lineNumber) throws VFDCommException, ESQLCoreException {
		this(flowEngine, offsets, lineNumber, null);
	}

	public EnableESQLBreakpointCommand(FlowEngine flowEngine, Vector offsets, int lineNumber, String flowInstanceID) throws VFDCommException, ESQLCoreException {
		super(flowEngine);
		if (offsets == null)
			throw new ESQLCoreException("breakpoint name is wrong"); //$NON-NLS-1$
		this.offsets = offsets;
		this.lineNumber = lineNumber;
		this.flowInstanceID = flowInstanceID;
	}

	public Vector getOffsets() { return offsets; }
	public int getLineNumber() { return lineNumber; }
	public String getFlowInstanceID() { return flowInstanceID; }
}
