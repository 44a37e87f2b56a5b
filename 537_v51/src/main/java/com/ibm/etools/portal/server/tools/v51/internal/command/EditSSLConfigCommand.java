/*
 * Undoable command that changes an SSL configuration entry. The constructor wraps the desired
 * settings in an SSLConfigInfo, execute applies them through the configuration and holds the prior
 * settings it returns, and undo writes those back to the same SSLConfig.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.portal.server.tools.v51.internal.editor.SSLConfigInfo;
import com.ibm.websphere.models.config.security.SSLConfig;

public class EditSSLConfigCommand extends ConfigurationCommand 
{
	protected SSLConfig ssl;
	protected SSLConfigInfo info;
	protected SSLConfigInfo oldInfo;

	/**
	 * EditSSLConfigCommand constructor.
	 * 
	 * @param configuration WASServerConfiguration
	 * @param ssl SSLConfig
	 * @param info SSLConfig
	 */
	public EditSSLConfigCommand(WASServerConfiguration configuration, SSLConfig ssl, SSLConfig info) 
	{
		super(configuration, WebSpherePluginV51.getResourceStr("L-ModifySSLConfigLabel"));
		this.ssl = ssl;
		this.info = new SSLConfigInfo(info);
	}

	/**
	 * @see ConfigurationCommand#execute()
	 */
	public void execute() 
	{
		oldInfo = config.editSSLConfig(ssl, info);
	}

	/**
	 * @see ConfigurationCommand#undo()
	 */
	public void undo() 
	{
		// Depends on oldInfo from an earlier execute, and edits the same ssl object that execute
		// changed.
		config.editSSLConfig(ssl, oldInfo);
	}

}
