/*
 * Turns one change to the use-firewall flag of the connection being edited into an undoable
 * command. execute saves the current flag in oldIsUseFirewall and then writes the new flag through
 * setIsUseFirewallToControl. undo writes the saved flag back the same way. Both act only on an
 * FTPConnectionData element.
 */
package com.ibm.etools.rft.impl.ftp;

import com.ibm.etools.rft.AbstractConnectionDataCommand;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;

public class SetIsUseFirewallCommand
  extends AbstractConnectionDataCommand 
{
  public static final String copyright = "(c) Copyright Sample Corporation 2001.";
  
  protected boolean isUseFirewall;
  /**
   * Defaults to false, so an undo with no earlier execute on FTP data sets the flag to false.
   */
  protected boolean oldIsUseFirewall;

  public SetIsUseFirewallCommand(IEditableElementEditor editor, boolean isUseFirewall) {
    super(editor);
    this.isUseFirewall = isUseFirewall;
  }

  public boolean execute() {
    IConnectionData data = (IConnectionData)super.editor.getEditableElement();
    if (data != null && data instanceof FTPConnectionData ) {
      FTPConnectionData con = (FTPConnectionData)data;
      //save the data before overwrite for undo.  
      oldIsUseFirewall = con.getIsUseFirewall();
      ((FTPConnectionData)data).setIsUseFirewallToControl(isUseFirewall);
    }
    return true;
  }

  public String getDescription() {
    return RemoteFileTransferPlugin.getResourceStr("L-SetIsUseFirewallCommandDescription"); //$NON-NLS-1$
  }
  public String getLabel() {
    // The label holds the new flag as text, for example "false".
    return RemoteFileTransferPlugin.getResourceStr("L-SetIsUseFirewallCommandLabel", String.valueOf(isUseFirewall)); //$NON-NLS-1$
  }
  public void undo() {
    IConnectionData data = (IConnectionData)super.editor.getEditableElement();
    if (data != null && data instanceof FTPConnectionData ) {
      ((FTPConnectionData)data).setIsUseFirewallToControl(oldIsUseFirewall);
    }
  }
}
