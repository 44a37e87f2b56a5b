// Written for the flow debugger (the engine command protocol that no part holds): the members its callers use.
package com.ibm.etools.vfd.comm.command;

import com.ibm.etools.vfd.core.FlowEngine;
import java.util.ArrayList;
import java.util.List;

/** The flows an engine runs (each a String[] of flow type IDs), sent when a debug session starts. */
public class FlowTypesCommand extends FlowEngineCommand {
	static final long serialVersionUID = 1L;
	protected List flows;

	public FlowTypesCommand(FlowEngine flowEngine, List flows) throws VFDCommException {
		super(flowEngine);
		this.flows = flows == null ? new ArrayList() : flows;
	}

	public List getFlows() { return flows; }
}
