/*
 * Sets the trace output file name on a server configuration as an undoable command: execute
 * remembers the file name in effect, applies the new one, and undo restores the remembered name.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for setting the trace output file name
 */
public class SetConfigTraceOutputFileNameCommand extends ConfigurationCommand 
{
	protected String traceOutputFileName;
	protected String oldTraceOutputFileName;
	
	public SetConfigTraceOutputFileNameCommand(WASServerConfiguration config, String traceOutputFileName) 
	{
		// The label is fixed resource text and does not include the file name.
		super(config, WebSphereCorePlugin.getResourceStr("L-SetConfigTraceOutputFileNameCommandLabel"));
		this.traceOutputFileName = traceOutputFileName;
	}
	
	public void execute() 
	{
		// Must precede the set so the saved name is the previous one; undo before execute writes
		// null.
		oldTraceOutputFileName = config.getTraceOutputFileName();
		config.setTraceOutputFileName(traceOutputFileName);
	}

	public void undo() 
	{
		config.setTraceOutputFileName(oldTraceOutputFileName);
	}
}
