/*
 * Undoable command that adds a host alias to a server configuration and stores the returned
 * position so that undo can remove that alias.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.HostAliasInfo;

public class AddHostAliasCommand extends ConfigurationCommand 
{
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected HostAliasInfo hostAliasInfo;

	/**
	 * Stays -1 until execute records the index from addHostAlias.
	 */
	protected int hostAliasIndex = -1;

	
	/**
	 * @param config com.ibm.etools.websphere.tools.ServerConfiguration
	 * @param hostAliasInfo com.ibm.etools.websphere.tools.util.HostAliasInfo
	 */
	public AddHostAliasCommand(ServerConfiguration config, HostAliasInfo hostAliasInfo) 
	{
		super(config);
		this.hostAliasInfo = hostAliasInfo;
	}
	
	/**
	 * @see ICommand#execute()
	 */
	public boolean execute() 
	{
		// The index comes from the configuration, not the caller, so undo targets wherever the
		// alias actually landed.
		hostAliasIndex = config.addHostAlias(hostAliasInfo);
		return true;
	}
	
	/**
	 * @see ICommand#getDescription()
	 */
	public String getDescription() 
	{
		return WebSpherePlugin.getResourceStr("L-AddHostAliasCommandDescription"); //$NON-NLS-1$
	}
	
	/**
	 * @see ICommand#getLabel()
	 */
	public String getLabel() 
	{
		return WebSpherePlugin.getResourceStr("L-AddHostAliasCommandLabel"); //$NON-NLS-1$
	}
	
	/**
	 * @see ICommand#undo()
	 */
	public void undo() 
	{
		// Removal uses the recorded position alone, so commands must be undone in reverse order
		// for it to hit the alias this command added.
		config.removeHostAlias(hostAliasIndex);
	}
}
