/*
 * Turns one change to the firewall settings of the connection being edited into an undoable
 * command. The constructor keeps the new FtpFirewall. execute saves the element's current value
 * and then stores the new one. undo stores the saved value back. Both act only when the editor's
 * element is an FTPConnectionData. undo depends on execute having run first to fill
 * oldFirewallData.
 */
package com.ibm.etools.rft.impl.ftp;

import com.ibm.etools.rft.AbstractConnectionDataCommand;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.iwt.publish.api.FtpFirewall;

public class SetFirewallDataCommand
  extends AbstractConnectionDataCommand 
{
  public static final String copyright = "(c) Copyright Sample Corporation 2001.";
  
  protected FtpFirewall firewallData;
  /**
   * Stays null until execute runs on FTPConnectionData.
   */
  protected FtpFirewall oldFirewallData;

  public SetFirewallDataCommand(IEditableElementEditor editor, FtpFirewall firewallData) {
    super(editor);
    this.firewallData = firewallData;
  }

  public boolean execute() {
    // The cast comes before the type test, so an element that is not an IConnectionData throws
    // ClassCastException here.
    IConnectionData data = (IConnectionData)super.editor.getEditableElement();
    if (data != null && data instanceof FTPConnectionData ) {
      FTPConnectionData con = (FTPConnectionData)data;
      //save the data before overwrite for undo.  
      oldFirewallData = con.getFirewallData();
      ((FTPConnectionData)data).setFirewallData(firewallData);
    }
    // Returns true even when the element was not FTP data and nothing changed.
    return true;
  }

  public String getDescription() {
    return RemoteFileTransferPlugin.getResourceStr("L-SetFirewallDataCommandDescription"); //$NON-NLS-1$
  }
  public String getLabel() {
    return RemoteFileTransferPlugin.getResourceStr("L-SetFirewallDataCommandLabel"); //$NON-NLS-1$
  }
  public void undo() {
    IConnectionData data = (IConnectionData)super.editor.getEditableElement();
    if (data != null && data instanceof FTPConnectionData ) {
      ((FTPConnectionData)data).setFirewallData(oldFirewallData);
    }
  }
}
