/*
 * Undoable command that adds a JMS destination under a JMS provider at a given level. It keeps the
 * returned index so that undo can remove that same destination from the same provider.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.jms.JMSDestination;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;

public class AddJMSDestinationCommand extends ConfigurationCommand {
	protected JMSProvider provider;
	protected JMSDestination destination;
	/**
	 * Assigned in execute and read in undo, so the two must run in that order.
	 */
	protected int index = -1;
	protected int level;

	public AddJMSDestinationCommand(WASServerConfiguration config, int level, JMSProvider provider, JMSDestination destination) {
		super(config, WebSpherePluginV51.getResourceStr("L-AddJMSDestination")); //$NON-NLS-1$
		this.provider = provider;
		this.destination = destination;
		this.level = level;
	}

	public void execute() {
		index = config.addJMSDestination(level, provider, destination);
	}

	public void undo() {
		config.removeJMSDestination(level, provider, index);
	}

}
