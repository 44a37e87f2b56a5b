/*
 * Undoable command that adds a JMS connection factory under a JMS provider at a given level.
 * Execute stores the index the configuration returns, and undo removes the entry at that index
 * under the same provider and level.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.jms.JMSConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;

public class AddJMSConnectionFactoryCommand extends ConfigurationCommand {
	protected JMSProvider provider;
	protected JMSConnectionFactory factory;
	/**
	 * Remains -1 until execute assigns the returned index.
	 */
	protected int index = -1;
	protected int level;

	public AddJMSConnectionFactoryCommand(WASServerConfiguration config, int level, JMSProvider provider, JMSConnectionFactory factory) {
		super(config, WebSpherePluginV51.getResourceStr("L-AddJMSConnectionFactory")); //$NON-NLS-1$
		this.provider = provider;
		this.factory = factory;
		this.level = level;
	}

	public void execute() {
		index = config.addJMSConnectionFactory(level, provider, factory);
	}

	public void undo() {
		config.removeJMSConnectionFactory(level, provider, index);
	}

}
