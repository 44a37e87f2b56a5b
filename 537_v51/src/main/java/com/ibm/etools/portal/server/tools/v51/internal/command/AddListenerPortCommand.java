/*
 * Undoable command that adds a listener port to a message listener service at a given level.
 * Execute keeps the index the configuration returns, and undo removes the port at that index from
 * the same service and level.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.MessageListenerService;

public class AddListenerPortCommand extends ConfigurationCommand {
	protected MessageListenerService mls;
	protected ListenerPort lp;
	/**
	 * Remains -1 until execute has run, and undo depends on the value execute stores here.
	 */
	protected int index = -1;
	protected int level;
	
	public AddListenerPortCommand(WASServerConfiguration config, int level, MessageListenerService mls, ListenerPort lp) {
		super(config, WebSpherePluginV51.getResourceStr("L-AddListenerPortLabel")); //$NON-NLS-1$
		this.mls = mls;
		this.lp = lp;
		this.level = level;
	}

	public void execute() {
		index = config.addListenerPort(level, mls, lp);
	}

	public void undo() {
		config.removeListenerPort(level, mls, index);
	}

}
