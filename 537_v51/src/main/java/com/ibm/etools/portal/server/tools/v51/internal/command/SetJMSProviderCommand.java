/*
 * Undoable command that changes the JMS provider string of a test server instance, keeping the
 * previous provider from execute for undo.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;

/**
 * Command for changing the JMS provider
 *
 */
public class SetJMSProviderCommand extends InstanceCommand {

	protected String jmsProvider;
	protected String oldJmsProvider;

	public SetJMSProviderCommand(WASTestServer instance, String newJmsProvider) {
		// The label is fixed and does not mention the chosen provider.
		super(instance, WebSpherePluginV51
				.getResourceStr("L-SetJMSProviderLabel")); //$NON-NLS-1$
		this.jmsProvider = newJmsProvider;
	}

	public void execute() {
		this.oldJmsProvider = instance.getJmsProvider();
		instance.setJmsProvider(jmsProvider);
	}

	public void undo() {
		instance.setJmsProvider(oldJmsProvider);
	}

}
