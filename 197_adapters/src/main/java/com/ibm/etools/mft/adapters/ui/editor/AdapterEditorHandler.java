/*
 * Gates each execute, undo and redo of the GEF command stack behind a check that the edited file
 * is writable and unchanged since the last recorded modification stamp. The stamp is taken at
 * construction and refreshed by resetTimeStamps, which AdapterEditor calls after each save.
 */
package com.ibm.etools.mft.adapters.ui.editor;

import com.ibm.etools.mft.adapters.AdapterStrings;
import com.ibm.icu.text.MessageFormat;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.part.EditorPart;

public class AdapterEditorHandler extends CommandStack
{
  private IFile fFile = null;

  /**
   * The workspace modification stamp of fFile from construction or the last resetTimeStamps; any
   * difference means the file changed since then.
   */
  protected long fModificationStamp;
  protected Shell fShell;

  public AdapterEditorHandler(IFile file, EditorPart editor)
  {
    super();
    fFile = file;
    fShell = editor.getSite().getWorkbenchWindow().getShell();
    fModificationStamp = fFile.getModificationStamp();
  }

  public IFile getFile()
  {
    return fFile;
  }

  public IProject getMsetProject() {
    return this.fFile.getProject();
  }

  /**
   * Returns true at once when the file is writable and its stamp matches. A read-only file goes
   * through IWorkspace.validateEdit on fShell, and a non-OK status shows an error and refuses;
   * otherwise checkForFileDeltas(true) decides.
   */
  public boolean checkFiles()
  {
    boolean canProceed = true;
    
    if (fFile.isReadOnly())
    {
      canProceed = false;
    }
    if (fFile.getModificationStamp() != fModificationStamp)
    {
      canProceed = false;
    }
    if (canProceed)
    {
      return true;
    }
    
    List files = new ArrayList();
    if (fFile.isReadOnly())
    {
      files.add(fFile);
    }
    if (files.size() > 0)
    {
      IFile[] array = new IFile[files.size()];
      files.toArray(array);
      IWorkspace workspace = ResourcesPlugin.getWorkspace();
      IStatus status =  workspace.validateEdit(array, fShell);
      if (status.getSeverity() != IStatus.OK)
      {
        MessageDialog.openError(fShell, AdapterStrings.AdapterEditor_errorTitle,
                                        AdapterStrings.AdapterEditor_error_readonly);
        return false;
      }
    }

    if (checkForFileDeltas(true))
    {
      return true;
    }
    return false;
  }

  /**
   * Returns true while the stamp matches. On a mismatch with pre false and no unsaved changes it
   * returns false without asking; otherwise a yes to the conflict question gives false and a no
   * gives true.
   */
  public boolean checkForFileDeltas(boolean pre)
  {
    if (fFile.getModificationStamp() != fModificationStamp)
    {
      if (!pre && !isDirty())
      {
        return false;
      }
      
      if (MessageDialog.openQuestion(fShell, AdapterStrings.AdapterEditor_updateConflict_title, 
                                        MessageFormat.format(AdapterStrings.AdapterEditor_updateConflict_message, 
                                                             new Object[] { fFile.getName() } )))
      {
        return false;
      }
    }
    return true;
  }


  /**
   * A command runs only when checkFiles returns true; otherwise it is dropped without notice.
   */
  public void execute(Command command)
  {
    if (checkFiles())
    {
      super.execute(command);
    }
  }

  public void redo()
  {
    if (checkFiles())
    {
      super.redo();
    }
  }
  
  public void resetTimeStamps()
  {
	  fModificationStamp = fFile.getModificationStamp();
  }

  public void undo()
  {
    if (checkFiles())
    {
      super.undo();
    }
  }   
}
