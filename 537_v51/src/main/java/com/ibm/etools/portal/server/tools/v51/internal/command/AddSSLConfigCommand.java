/*
 * Undoable command that adds an SSL configuration to the server configuration and removes it on
 * undo by the index that addSSLConfig returned.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.websphere.models.config.security.SSLConfig;

public class AddSSLConfigCommand extends ConfigurationCommand {
	protected SSLConfig ssl;
	/**
	 * Stays -1 until execute runs, and undo reads it.
	 */
	protected int index = -1;
	
	public AddSSLConfigCommand(WASServerConfiguration config, SSLConfig ssl) {
		super(config, WebSpherePluginV51.getResourceStr("L-AddSSLConfigLabel")); //$NON-NLS-1$
		this.ssl = ssl;
	}

	public void execute() {
		index = config.addSSLConfig(ssl);
	}

	public void undo() {
		config.removeSSLConfig(index);
	}
}
