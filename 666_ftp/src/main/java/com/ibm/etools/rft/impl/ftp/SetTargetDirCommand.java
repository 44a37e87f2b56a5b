/*
 * Turns one change to the target directory of the connection being edited into an undoable
 * command. execute saves the current directory from getTargetDir and then writes the new one
 * through setTargetDirToControl. undo passes the saved directory back through the same setter.
 * Both act only when the editor's element is an FTPConnectionData.
 */
package com.ibm.etools.rft.impl.ftp;

import com.ibm.etools.rft.AbstractConnectionDataCommand;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElementEditor;

public class SetTargetDirCommand
  extends AbstractConnectionDataCommand 
{
  public static final String copyright = "(c) Copyright Sample Corporation 2001.";
  
  protected String targetDir;
  /**
   * Stays null until execute runs on FTP data, so an undo before that passes null to
   * setTargetDirToControl.
   */
  protected String oldTargetDir;

  public SetTargetDirCommand(IEditableElementEditor editor, String targetDir) {
    super(editor);
    this.targetDir = targetDir;
  }

  public boolean execute() {
    IConnectionData data = (IConnectionData)super.editor.getEditableElement();
    if (data != null && data instanceof FTPConnectionData ) {
      FTPConnectionData con = (FTPConnectionData)data;
      //save the data before overwrite for undo.  
      oldTargetDir = con.getTargetDir();
      ((FTPConnectionData)data).setTargetDirToControl(targetDir);
    }
    return true;
  }

  public String getDescription() {
    return RemoteFileTransferPlugin.getResourceStr("L-SetTargetDirCommandDescription"); //$NON-NLS-1$
  }
  public String getLabel() {
    // The label is built from the new directory, not the saved one.
    return RemoteFileTransferPlugin.getResourceStr("L-SetTargetDirCommandLabel", targetDir); //$NON-NLS-1$
  }
  public void undo() {
    IConnectionData data = (IConnectionData)super.editor.getEditableElement();
    if (data != null && data instanceof FTPConnectionData ) {
      ((FTPConnectionData)data).setTargetDirToControl(oldTargetDir);
    }
  }
}
