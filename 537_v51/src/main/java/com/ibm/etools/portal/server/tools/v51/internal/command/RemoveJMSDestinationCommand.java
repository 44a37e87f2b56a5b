/*
 * Removes a given JMS destination from its provider as an undoable command. The destination's
 * position is looked up when execute runs and passed to the configuration's removal. undo re-adds
 * the same destination object for the same level and provider.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.jms.JMSDestination;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;

import java.util.List;

/**
 * This removes a JMS Destination entry.
 */
public class RemoveJMSDestinationCommand extends ConfigurationCommand {

	protected int index;
	protected JMSProvider provider;
	protected JMSDestination destination;
	protected WASConfigurationModel model;
	protected int level;

	public RemoveJMSDestinationCommand(WASServerConfiguration config, int level, JMSProvider provider, JMSDestination destination){
		super(config, WebSpherePluginV51.getResourceStr("L-RemoveJMSDestination"));
		this.provider = provider;
		this.destination = destination;
		model = config.getConfigModel();
		this.level = level;
	}
	public void execute() {
		List list = WASConfigurationModel.getJMSDestinations(provider);
		// Computing the index here keeps it in step with the provider's current list. It is -1 if
		// the destination is absent.
		index = list.indexOf(destination);
		config.removeJMSDestination(level, provider, index);
	}
	public void undo() {
		// Re-adds by object, not by the stored index, so the destination may not return to its old
		// position.
		config.addJMSDestination(level, provider, destination);
	}
}
