/*
 * Turns the trace service on or off in a server configuration as an undoable command, storing the
 * flag's previous state during execute so that undo can put it back.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for setting the EnableTraceService flag.
 */
public class SetEnableTraceServiceCommand extends ConfigurationCommand 
{
	protected boolean enableTraceService;
	protected boolean oldEnableTraceService;
	
	public SetEnableTraceServiceCommand(WASServerConfiguration config, boolean curEnableTraceService) 
	{
		// The requested state is passed to the label as the text "true" or "false".
		super(config, WebSphereCorePlugin.getResourceStr("L-SetEnableTraceServiceLabel", String.valueOf(curEnableTraceService)));
		this.enableTraceService = curEnableTraceService;
	}
	
	public void execute() 
	{
		// Saving the old flag first is what makes undo work; undo before execute sets false.
		oldEnableTraceService = config.isEnabledTraceService();
		config.setIsEnabledTraceService(enableTraceService);
	}

	public void undo() 
	{
		config.setIsEnabledTraceService(oldEnableTraceService);
	}
}
