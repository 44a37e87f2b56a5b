/*
 * Undoable command that edits a listener port in the server configuration. The constructor wraps
 * the new values in a ListenerPortInfo, execute applies them and keeps the values the
 * configuration returns, and undo reapplies those returned values.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.portal.server.tools.v51.internal.editor.ListenerPortInfo;
import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;

public class EditListenerPortCommand extends ConfigurationCommand {
  protected ListenerPort lp;
  protected ListenerPortInfo info;
  protected ListenerPortInfo oldInfo;

  public EditListenerPortCommand(WASServerConfiguration configuration, ListenerPort lp, ListenerPort info) {
    super(configuration, WebSpherePluginV51.getResourceStr("L-ModifyListenerPortLabel"));
    this.lp = lp;
    this.info = new ListenerPortInfo(info);
  }

  public void execute() {
    // oldInfo is set only here, so undo must follow a call to execute.
    oldInfo = config.editListenerPort(lp, info);
  }

  public void undo() {
    config.editListenerPort(lp, oldInfo);
  }


}
