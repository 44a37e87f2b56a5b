/*
 * Undoable command that replaces the HTTP transport at a given index. Execute saves the previous
 * transport returned by editHttpTransport, and undo writes it back at that index.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.HttpTransportInfo;

public class EditHttpTransportCommand extends ConfigurationCommand 
{
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * Fixed at construction; execute and undo both use this same position.
	 */
	protected int index;
	/**
	 * Null until execute runs, so undo must follow execute.
	 */
	protected HttpTransportInfo oldHttpTransportInfo;
	protected HttpTransportInfo httpTransportInfo;

	
	/**
	 * @param config com.ibm.etools.websphere.tools.ServerConfiguration
	 * @param index int
	 * @param httpTransportInfo com.ibm.etools.websphere.tools.util.HttpTransportInfo
	 */
	public EditHttpTransportCommand(ServerConfiguration config, int index, HttpTransportInfo httpTransportInfo) 
	{
		super(config);
		this.index = index;
		this.httpTransportInfo = httpTransportInfo;
	}
	
	/**
	 * @see ICommand#execute()
	 */
	public boolean execute() 
	{
		// Records what the configuration held at the index just before the edit.
		oldHttpTransportInfo = config.editHttpTransport(index, httpTransportInfo);
		return true;
	}
	
	/**
	 * @see ICommand#getDescription()
	 */
	public String getDescription() 
	{
		return WebSpherePlugin.getResourceStr("L-EditHttpTransportCommandDescription"); //$NON-NLS-1$
	}
	
	/**
	 * @see ICommand#getLabel()
	 */
	public String getLabel() 
	{
		return WebSpherePlugin.getResourceStr("L-EditHttpTransportCommandLabel"); //$NON-NLS-1$
	}
	
	/**
	 * @see ICommand#undo()
	 */
	public void undo() 
	{
		// Reapplies the saved transport at the same index, so it assumes no other change has moved
		// transports since execute.
		config.editHttpTransport(index, oldHttpTransportInfo);
	}
}
