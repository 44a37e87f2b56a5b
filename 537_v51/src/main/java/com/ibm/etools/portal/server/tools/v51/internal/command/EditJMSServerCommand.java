/*
 * Applies edited settings to a JMS server as an undoable command. The constructor wraps the given
 * info in a new JMSServerInfo, execute passes it to editJMSServer and keeps the returned info, and
 * undo passes that info back to restore the server.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.editor.jms.JMSServerInfo;
import com.ibm.websphere.models.config.messagingserver.JMSServer;

public class EditJMSServerCommand extends ConfigurationCommand {
  protected JMSServer server;
  protected JMSServerInfo info;
  protected JMSServerInfo oldInfo;

  public EditJMSServerCommand(WASServerConfiguration configuration, JMSServer server, JMSServerInfo info) {
    super(configuration, WebSpherePluginV51.getResourceStr("L-ModifyJMSServerLabel"));
    this.server = server;
    this.info = new JMSServerInfo(info);
  }

  public void execute() {
    oldInfo = config.editJMSServer(server, info);
  }

  public void undo() {
    config.editJMSServer(server, oldInfo);
  }


}
