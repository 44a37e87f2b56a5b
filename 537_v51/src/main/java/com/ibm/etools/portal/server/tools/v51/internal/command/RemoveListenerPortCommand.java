/*
 * Removes a given listener port from a message listener service as an undoable command. The port's
 * position is taken from the service's own list when execute runs, and the configuration removes
 * it at that level. undo re-adds the same port object.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.MessageListenerService;

/**
 * Holds the service and port by reference. index is only meaningful after execute.
 */
public class RemoveListenerPortCommand extends ConfigurationCommand {
	protected int index;
	protected MessageListenerService mls;
	protected ListenerPort lp;
	protected WASConfigurationModel model;
	protected int level;

	public RemoveListenerPortCommand (WASServerConfiguration config, int level, MessageListenerService mls, ListenerPort lp) {
		super(config, WebSpherePluginV51.getResourceStr("L-RemoveListenerPortLabel"));
		this.mls = mls;
		this.lp = lp;
		model = config.getConfigModel();
		this.level = level;
	}

	/**
	 * Execute the command
	 */
	public void execute() {
		// Position comes straight from the service's listener port list, not from the
		// configuration model held in model.
		index = mls.getListenerPorts().indexOf(lp);
		config.removeListenerPort(level, mls, index);
	}
	
	public void undo() {
		config.addListenerPort(level, mls, lp);
	}
}
