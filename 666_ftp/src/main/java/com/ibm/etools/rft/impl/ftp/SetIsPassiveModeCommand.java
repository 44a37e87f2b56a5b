/*
 * Turns one change to the passive-mode flag of the connection being edited into an undoable
 * command. execute saves the current flag in oldIsPassiveMode and then writes the new flag through
 * setIsPassiveModeToControl. undo writes the saved flag back the same way. Both skip any element
 * that is not an FTPConnectionData.
 */
package com.ibm.etools.rft.impl.ftp;

import com.ibm.etools.rft.AbstractConnectionDataCommand;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;

public class SetIsPassiveModeCommand
  extends AbstractConnectionDataCommand 
{
  public static final String copyright = "(c) Copyright Sample Corporation 2001.";
  
  protected boolean isPassiveMode;
  /**
   * Defaults to false, so an undo with no earlier execute on FTP data sets the flag to false.
   */
  protected boolean oldIsPassiveMode;

  public SetIsPassiveModeCommand(IEditableElementEditor editor, boolean isPassiveMode) {
    super(editor);
    this.isPassiveMode = isPassiveMode;
  }

  public boolean execute() {
    IConnectionData data = (IConnectionData)super.editor.getEditableElement();
    if (data != null && data instanceof FTPConnectionData ) {
      FTPConnectionData con = (FTPConnectionData)data;
      //save the data before overwrite for undo.  
      oldIsPassiveMode = con.getIsPassiveMode();
      ((FTPConnectionData)data).setIsPassiveModeToControl(isPassiveMode);
    }
    return true;
  }

  public String getDescription() {
    return RemoteFileTransferPlugin.getResourceStr("L-SetIsPassiveModeCommandDescription"); //$NON-NLS-1$
  }
  public String getLabel() {
    // The label holds the new flag as text, for example "true".
    return RemoteFileTransferPlugin.getResourceStr("L-SetIsPassiveModeCommandLabel", String.valueOf(isPassiveMode)); //$NON-NLS-1$
  }
  public void undo() {
    IConnectionData data = (IConnectionData)super.editor.getEditableElement();
    if (data != null && data instanceof FTPConnectionData ) {
      ((FTPConnectionData)data).setIsPassiveModeToControl(oldIsPassiveMode);
    }
  }
}
