/*
 * Undoable command that adds an HTTP transport to a server configuration. Undo removes the
 * transport at the position addHttpTransport returned.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.HttpTransportInfo;

public class AddHttpTransportCommand extends ConfigurationCommand 
{
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	protected HttpTransportInfo httpTransportInfo;

	/**
	 * Set by execute; before that it is -1, which is what undo would pass if called first.
	 */
	protected int httpTransportIndex = -1;
	protected int hostAliasIndex = -1;
	
	/**
	 * @param config com.ibm.etools.websphere.tools.ServerConfiguration
	 * @param httpTransportInfo com.ibm.etools.websphere.tools.util.HttpTransportInfo
	 */
	public AddHttpTransportCommand(ServerConfiguration config, HttpTransportInfo httpTransportInfo) 
	{
		super(config);
		this.httpTransportInfo = httpTransportInfo;
	}
	
	/**
	 * @see ICommand#execute()
	 */
	public boolean execute() 
	{
		// Only the transport index is recorded here; the configuration decides where the new
		// transport goes.
		httpTransportIndex = config.addHttpTransport(httpTransportInfo);
		return true;
	}
	
	/**
	 * @see ICommand#getDescription()
	 */
	public String getDescription() 
	{
		return WebSpherePlugin.getResourceStr("L-AddHttpTransportCommandDescription"); //$NON-NLS-1$
	}
	
	/**
	 * @see ICommand#getLabel()
	 */
	public String getLabel() 
	{
		return WebSpherePlugin.getResourceStr("L-AddHttpTransportCommandLabel"); //$NON-NLS-1$
	}
	
	/**
	 * @see ICommand#undo()
	 */
	public void undo() 
	{
		// Relies on the transport list not having been shifted by other changes since execute ran.
		config.removeHttpTransport(httpTransportIndex);
		
	}
}
