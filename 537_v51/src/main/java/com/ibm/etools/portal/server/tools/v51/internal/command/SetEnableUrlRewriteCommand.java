/*
 * Sets the URL rewriting flag on a server configuration as an undoable command; execute records
 * the flag's previous state and undo restores it.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for setting the enableUrlRewrite flag.
 */
public class SetEnableUrlRewriteCommand extends ConfigurationCommand 
{
	protected boolean enableUrlRewrite;
	protected boolean oldEnableUrlRewrite;
	
	public SetEnableUrlRewriteCommand(WASServerConfiguration config, boolean curEnableUrlRewrite) 
	{
		// The label carries the requested state as "true" or "false", fixed at construction.
		super(config, WebSphereCorePlugin.getResourceStr("L-SetEnableUrlRewriteCommandLabel", String.valueOf(curEnableUrlRewrite)));
		this.enableUrlRewrite = curEnableUrlRewrite;
	}
	
	public void execute() 
	{
		// Reading before writing preserves the prior state for undo; undo before execute writes
		// false.
		oldEnableUrlRewrite = config.isEnabledUrlRewrite();
		config.setIsEnabledUrlRewrite(enableUrlRewrite);
	}

	public void undo() 
	{
		config.setIsEnabledUrlRewrite(oldEnableUrlRewrite);
	}
}
