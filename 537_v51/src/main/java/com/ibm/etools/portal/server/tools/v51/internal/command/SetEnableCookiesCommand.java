/*
 * Sets the cookies flag on a server configuration as an undoable command; execute keeps the flag's
 * prior state and undo restores it.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;

/**
 * Command for setting the enableCookies flag.
 */
public class SetEnableCookiesCommand extends ConfigurationCommand 
{
	protected boolean enableCookies;
	protected boolean oldEnableCookies;
	
	public SetEnableCookiesCommand(WASServerConfiguration config, boolean curEnableCookies) 
	{
		// The requested state reaches the label as "true" or "false".
		super(config, WebSphereCorePlugin.getResourceStr("L-SetEnableCookiesCommandLabel", String.valueOf(curEnableCookies)));
		this.enableCookies = curEnableCookies;
	}
	
	public void execute() 
	{
		// The prior state is read before the set so undo reverses the change; undo before execute
		// sets false.
		oldEnableCookies = config.isEnabledCookies();
		config.setIsEnabledCookies(enableCookies);
	}

	public void undo() 
	{
		config.setIsEnabledCookies(oldEnableCookies);
	}
}
