/*
 * Reinitialises the configuration model of a server configuration to its defaults for the
 * configuration's server type; the command cannot be undone.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;

/**
 * Set default paths command.
 */
public class SetDefaultConfigurationPathsCommand extends ConfigurationCommand 
{
	public SetDefaultConfigurationPathsCommand(WASServerConfiguration config) 
	{
		// A null label is passed to the superclass.
		super(config, null);
	}

	/**
	 * Reporting false signals that this command cannot be undone, which matches the empty undo.
	 */
	public boolean canUndo() 
	{
		return false;
	}

	public void execute() 
	{
		WASConfigurationModel curConfigModel = config.getConfigModel();
		// Without a configuration model there is nothing to reset, so execute returns without any
		// effect.
		if (curConfigModel != null)
			curConfigModel.initDefaultConfig(config.getServerType(), false);
	}

	public void undo() 
	{}
}
