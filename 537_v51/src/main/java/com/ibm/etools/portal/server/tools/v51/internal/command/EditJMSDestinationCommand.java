/*
 * Replaces one JMS destination of a provider at the given level by removing the old destination
 * and adding the new one, and undo swaps them back the same way. Each direction looks up the
 * position of the destination to remove when it runs, not at construction, and stores the index
 * returned by the add.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.ejs.models.base.resources.jms.JMSDestination;
import com.ibm.ejs.models.base.resources.jms.JMSProvider;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;

import java.util.List;

public class EditJMSDestinationCommand extends ConfigurationCommand {
  protected JMSProvider provider;
  protected JMSDestination oldDestination;
  protected JMSDestination newDestination;
  protected int index = -1;
  protected int level;
  protected WASConfigurationModel model;

  public EditJMSDestinationCommand(WASServerConfiguration config, int level, JMSProvider provider, JMSDestination oldDestination, JMSDestination newDestination) {
    super(config, WebSpherePluginV51.getResourceStr("L-EditJMSDestination"));
    this.provider = provider;
    this.oldDestination = oldDestination;
    this.newDestination = newDestination;
    this.level = level;
    this.model = config.getConfigModel();
  }

  public void execute() {
    List list = WASConfigurationModel.getJMSDestinations(provider);
    index = list.indexOf(oldDestination);
    config.removeJMSDestination(level, provider, index);
    index = config.addJMSDestination(level, provider, newDestination);
  }

  public void undo() {
    List list = WASConfigurationModel.getJMSDestinations(provider);
    // Undo searches for newDestination, so the list must hold that object, or one equal to it,
    // from execute; indexOf returns -1 if none is found.
    index = list.indexOf(newDestination);
    config.removeJMSDestination(level, provider, index);
    index = config.addJMSDestination(level, provider, oldDestination);

  }

}
