/*
 * Removes a given JMS connection factory from its provider as an undoable command. The factory
 * object is fixed at construction. Its position is found only when execute runs, so it matches the
 * provider's list at that moment. undo hands the same object back to the configuration for the
 * same level and provider.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.jms.JMSConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;

import java.util.List;

/**
 * This removes a JMS Connection Factory entry.
 */
	public class RemoveJMSConnectionFactoryCommand extends ConfigurationCommand {

		protected int index;
		protected JMSProvider provider;
		protected JMSConnectionFactory factory;
		protected WASConfigurationModel model;
		protected int level;
		
		public RemoveJMSConnectionFactoryCommand(WASServerConfiguration config, int level, JMSProvider provider, JMSConnectionFactory factory){
			super(config, WebSpherePluginV51.getResourceStr("L-RemoveJMSConnectionFactory"));
			this.provider = provider;
			this.factory = factory;
			model = config.getConfigModel();
			this.level = level;
		}
		public void execute() {
			List list = WASConfigurationModel.getJMSConnectionFactories(provider);
			// Looked up at execute time rather than in the constructor, so earlier edits to the
			// list do not leave a stale position.
			index = list.indexOf(factory);
			config.removeJMSConnectionFactory(level, provider, index);
		}
		public void undo() {
			// The computed index is not used here; the position on re-add is left to
			// addJMSConnectionFactory.
			config.addJMSConnectionFactory(level, provider, factory);
		}
	}
