/*
 * Undoable command that replaces the host alias at a given index. Execute saves the previous alias
 * returned by editHostAlias, and undo restores it at the same index.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.HostAliasInfo;

public class EditHostAliasCommand extends ConfigurationCommand 
{
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected int index;
	/**
	 * Null until execute runs; undo before execute would hand null to editHostAlias.
	 */
	protected HostAliasInfo oldHostAliasInfo;
	protected HostAliasInfo hostAliasInfo;
	/**
	 * @param config com.ibm.etools.websphere.tools.ServerConfiguration
	 * @param index int
	 * @param hostAliasInfo com.ibm.etools.websphere.tools.util.HostAliasInfo
	 */
	public EditHostAliasCommand(ServerConfiguration config, int index, HostAliasInfo hostAliasInfo) 
	{
		super(config);
		this.index = index;
		this.hostAliasInfo = hostAliasInfo;
	}
	
	/**
	 * @see ICommand#execute()
	 */
	public boolean execute() 
	{
		// The previous alias comes from the configuration at execute time, so undo restores the
		// state just before this edit.
		oldHostAliasInfo = config.editHostAlias(index, hostAliasInfo);
		return true;
	}
	
	/**
	 * @see ICommand#getDescription()
	 */
	public String getDescription() 
	{
		return WebSpherePlugin.getResourceStr("L-EditHostAliasCommandDescription"); //$NON-NLS-1$
	}
	
	/**
	 * @see ICommand#getLabel()
	 */
	public String getLabel() 
	{
		return WebSpherePlugin.getResourceStr("L-EditHostAliasCommandLabel"); //$NON-NLS-1$
	}
	
	/**
	 * @see ICommand#undo()
	 */
	public void undo() 
	{
		// Restores by position only, so later edits to the host alias list must be undone first.
		config.editHostAlias(index, oldHostAliasInfo);
	}
}
