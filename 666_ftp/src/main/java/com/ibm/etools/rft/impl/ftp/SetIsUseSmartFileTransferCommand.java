/*
 * Turns one change to the smart-file-transfer flag of the connection being edited into an undoable
 * command. execute saves the current flag in oldIsUseSmartFileTransfer and then writes the new
 * flag through setIsUseSmartFileTransferToControl. undo restores the saved flag through the same
 * setter. Both skip any element that is not an FTPConnectionData, and execute returns true either
 * way.
 */
package com.ibm.etools.rft.impl.ftp;

import com.ibm.etools.rft.AbstractConnectionDataCommand;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;

public class SetIsUseSmartFileTransferCommand
  extends AbstractConnectionDataCommand 
{
  public static final String copyright = "(c) Copyright Sample Corporation 2001.";
  
  protected boolean isUseSmartFileTransfer;
  /**
   * Defaults to false, so an undo with no earlier execute on FTP data sets the flag to false.
   */
  protected boolean oldIsUseSmartFileTransfer;

  public SetIsUseSmartFileTransferCommand(IEditableElementEditor editor, boolean isUseSmartFileTransfer) {
    super(editor);
    this.isUseSmartFileTransfer = isUseSmartFileTransfer;
  }

  public boolean execute() {
    IConnectionData data = (IConnectionData)super.editor.getEditableElement();
    if (data != null && data instanceof FTPConnectionData ) {
      FTPConnectionData con = (FTPConnectionData)data;
      //save the data before overwrite for undo.  
      oldIsUseSmartFileTransfer = con.getIsUseSmartFileTransfer();
      ((FTPConnectionData)data).setIsUseSmartFileTransferToControl(isUseSmartFileTransfer);
    }
    return true;
  }

  public String getDescription() {
    return RemoteFileTransferPlugin.getResourceStr("L-SetIsUseSmartFileTransferCommandDescription"); //$NON-NLS-1$
  }
  public String getLabel() {
    // The label holds the new flag as text, so passing true gives "true" in the message.
    return RemoteFileTransferPlugin.getResourceStr("L-SetIsUseSmartFileTransferCommandLabel", String.valueOf(isUseSmartFileTransfer)); //$NON-NLS-1$
  }
  public void undo() {
    IConnectionData data = (IConnectionData)super.editor.getEditableElement();
    if (data != null && data instanceof FTPConnectionData ) {
      ((FTPConnectionData)data).setIsUseSmartFileTransferToControl(oldIsUseSmartFileTransfer);
    }
  }
}
