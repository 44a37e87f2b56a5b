/*
 * Wraps EMF's basic command stack so that execute, undo and redo proceed only after the map file
 * is confirmed writable; when the check fails, the call is dropped and nothing is executed or
 * recorded.
 */
package com.ibm.etools.mapping.emf;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class VCMCommandStack extends BasicCommandStack
{
  /**
   * The single file guarded by every check.
   */
  private final IFile fFile;

  public VCMCommandStack(IFile file)
  {
    super();
    fFile = file;
  }

  public void execute(Command command)
  {
    if (checkFiles())
      super.execute(command);
  }

  public void redo()
  {
    if (checkFiles())
      super.redo();
  }

  public void undo()
  {
    if (checkFiles())
      super.undo();
  }

  /**
   * A writable file passes at once; a read-only file goes through the workspace validateEdit,
   * which is given the active window's shell as UI context.
   */
  protected boolean checkFiles()
  {
    if (!fFile.isReadOnly())
      return true;

    Shell shell =
      PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
    IStatus status =
      ResourcesPlugin
        .getWorkspace()
        .validateEdit(new IFile[] { fFile }, shell);

    // Any severity other than OK, warnings included, blocks the change.
    if (status.getSeverity() != IStatus.OK)
    {
      // The error dialog needs a parent shell; without one the failure passes silently.
      if (shell != null)
      {
        MessageDialog.openError(
          shell,
          MaplangPlugin.getInstance().getResourceBundle().getString(
            "MapEditFail.title"),
          MaplangPlugin.getInstance().getResourceBundle().getString(
            "MapEditFail.message")
            + status.getMessage());
      }
      return false;
    }
    return true;
  }

}
