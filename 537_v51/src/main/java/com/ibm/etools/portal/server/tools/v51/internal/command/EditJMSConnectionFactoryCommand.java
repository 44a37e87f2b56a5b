/*
 * Replaces one JMS connection factory of a provider at the given level by removing the old factory
 * and adding the new one. execute and undo mirror each other: each finds the factory currently in
 * the list, removes it by position, adds the other one, and keeps the index returned by the add in
 * the index field.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.jms.JMSConnectionFactory;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;

import java.util.List;

public class EditJMSConnectionFactoryCommand extends ConfigurationCommand {
  protected JMSProvider provider;
  protected JMSConnectionFactory oldFactory;
  protected JMSConnectionFactory newFactory;
  protected int index = -1;
  protected int level;
  protected WASConfigurationModel model;

  public EditJMSConnectionFactoryCommand(WASServerConfiguration config, int level, JMSProvider provider, JMSConnectionFactory oldFactory, JMSConnectionFactory newFactory) {
    super(config, WebSpherePluginV51.getResourceStr("L-EditJMSConnectionFactory"));
    this.provider = provider;
    this.oldFactory = oldFactory;
    this.newFactory = newFactory;
    this.level = level;
    this.model = config.getConfigModel();
  }

  public void execute() {
    List list = WASConfigurationModel.getJMSConnectionFactories(provider);
    // indexOf compares with equals, so with a list [a, b, c] and oldFactory b the result is 1 and
    // entry 1 is removed; a factory not in the list gives -1.
    index = list.indexOf(oldFactory);
    config.removeJMSConnectionFactory(level, provider, index);
    index = config.addJMSConnectionFactory(level, provider, newFactory);
  }

  public void undo() {
    List list = WASConfigurationModel.getJMSConnectionFactories(provider);
    index = list.indexOf(newFactory);
    config.removeJMSConnectionFactory(level, provider, index);
    index = config.addJMSConnectionFactory(level, provider, oldFactory);
  }

}
