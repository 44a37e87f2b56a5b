/*
 * Sets the trace specification string on a server configuration as an undoable command, keeping
 * the specification it replaces so that undo can reinstate it.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for setting the trace specification.
 */
public class SetConfigTraceSpecificationCommand extends ConfigurationCommand 
{
	protected String traceSpecification;
	protected String oldTraceSpecification;
	
	public SetConfigTraceSpecificationCommand(WASServerConfiguration config, String traceSpecification) 
	{
		// No argument is given to the label lookup, so the specification text is not shown in it.
		super(config, WebSphereCorePlugin.getResourceStr("L-SetConfigTraceSpecificationCommandLabel"));
		this.traceSpecification = traceSpecification;
	}
	
	public void execute() 
	{
		// The current specification is captured before it is overwritten; if undo runs before
		// execute, it writes null.
		oldTraceSpecification = config.getTraceSpecification();
		config.setTraceSpecification(traceSpecification);
	}

	public void undo() 
	{
		config.setTraceSpecification(oldTraceSpecification);
	}
}
