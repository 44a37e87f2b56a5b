/*
 * Command that sets the administration host port in the server configuration and can restore the
 * previous value. The port is an Integer and may be null.
 */
package com.ibm.etools.websphere.tools.command;

import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

/** 
 * Sets the administration host port.
 */
public class SetConfigAdminHostPortCommand extends ConfigurationCommand {
	protected Integer port;
	protected Integer oldPort;

	public SetConfigAdminHostPortCommand(ServerConfiguration config, Integer port) {
		super(config);

		this.port = port;
	}

	public boolean execute() {
		// The current port is saved before the set so that undo can write it back, including a
		// null value.
		oldPort = config.getAdminHostPort();
		config.setAdminHostPort(port);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetConfigAdminHostPortCommandDescription");
	}

	public String getLabel() {
		String label = null;
		// With a null port, the label key is looked up without an argument; otherwise
		// port.toString() is passed, which would throw NullPointerException on null.
		if (port == null)
			label = WebSpherePlugin.getResourceStr("L-SetConfigAdminHostPortCommandLabel");
		else
			label = WebSpherePlugin.getResourceStr("L-SetConfigAdminHostPortCommandLabel", port.toString());
		return label;
	}

	public void undo() {
		config.setAdminHostPort(oldPort);
	}
}
