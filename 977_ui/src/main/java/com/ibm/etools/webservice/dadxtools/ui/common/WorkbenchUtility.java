/*
 * Static helpers that map a file-system path to a workspace IFile, refresh that file, open it in
 * an editor and return the active editor. The FromLocalLocation methods chain the path lookup into
 * the refresh or the open. A path outside the workspace becomes null, which the refresh turns into
 * false and the open ignores. Editors are opened later on the display thread through asyncExec.
 */
package com.ibm.etools.webservice.dadxtools.ui.common;

import com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages;
import com.ibm.etools.webservice.dadxtools.ui.plugin.DadxUIPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;

public class WorkbenchUtility 
{
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  /**
   * Gives true only for a non-null file whose refresh succeeds. A CoreException is logged and
   * gives false, and a null file gives false without logging.
   */
  public static boolean refreshLocalWorkspaceFile(final IFile iFile, IProgressMonitor monitor)
  {
    
    if (iFile != null)
    {
      try
      {
        iFile.refreshLocal(IResource.DEPTH_ONE, monitor);      
        return true;
      } 
      catch (CoreException e)
      {
        DadxUIPlugin.getDefault().writeLog(Status.ERROR, 0, e.getMessage(), e);
        return false;
      }
    }
    return false;
  }

  public static void openEditor(final IFile iFile, final String editorID)
  {
    if (iFile != null)
    {
      IWorkbench wb = DadxUIPlugin.getDefault().getWorkbench();
      // The window is fetched on the calling thread; its active page is looked up only when the
      // runnable runs.
      final IWorkbenchWindow workbenchWindow = wb.getActiveWorkbenchWindow();
      // asyncExec returns at once, so the caller never learns whether the editor opened; a
      // PartInitException is only logged.
      Display.getDefault().asyncExec(new Runnable()
      {
        public void run()
        {
          try
          {
            workbenchWindow.getActivePage().openEditor(new FileEditorInput(iFile),
                                                       editorID);
          }
          catch (PartInitException ex)
          {
            DadxUIPlugin.getDefault().writeLog(Status.ERROR, 0, DadxtoolsUIMessages.OPEN_FILE_EXCEPTION
                  + iFile + "\n\n" + ex, ex);
          }
        }
      });
    }
  }
  
  /**
   * Same as the two-argument form, but always uses the structured text editor id.
   */
  public static void openEditor(final IFile iFile)
  {
    if (iFile != null)
    {
      IWorkbench wb = DadxUIPlugin.getDefault().getWorkbench();
      final IWorkbenchWindow workbenchWindow = wb.getActiveWorkbenchWindow();
      Display.getDefault().asyncExec(new Runnable()
      {
        public void run()
        {
          try
          {
            workbenchWindow.getActivePage().openEditor(new FileEditorInput(iFile),
                                                       "org.eclipse.wst.sse.ui.StructuredTextEditor");
          }
          catch (PartInitException ex)
          {
            DadxUIPlugin.getDefault().writeLog(Status.ERROR, 0, DadxtoolsUIMessages.OPEN_FILE_EXCEPTION
                  + iFile + "\n\n" + ex, ex);
          }
        }
      });
    }
  }
  
  /**
   * Needs an active workbench window; the result is null when the active page has no active
   * editor.
   */
  public static IEditorPart getActiveEditor()
  {
    IWorkbench wb = DadxUIPlugin.getDefault().getWorkbench();
    final IWorkbenchWindow workbenchWindow = wb.getActiveWorkbenchWindow();
    IEditorPart editor= workbenchWindow.getActivePage().getActiveEditor();
    return editor;
  }

  /**
   * getFileForLocation gives null for a path that no workspace file maps to, and a missing
   * workspace also gives null.
   */
  public static IFile getWorkspaceFileFromLocalLocation(String fileName)
  {
    if (ResourcesPlugin.getWorkspace() != null)
    {
      IFile iFile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(fileName));
      if (iFile != null)
       return iFile;
    }
    return null;
  } 
     
  /**
   * A path outside the workspace gives false without any log entry.
   */
  public static boolean refreshLocalWorkspaceFileFromLocalLocation(String fileName, IProgressMonitor monitor)
  {    
    IFile iFile = getWorkspaceFileFromLocalLocation(fileName);
    return refreshLocalWorkspaceFile(iFile, monitor);    

  }

  /**
   * Opens the file in the structured text editor; a path outside the workspace does nothing.
   */
  public static void openEditorFromLocalLocation(String fileName)
  {
    IFile iFile = getWorkspaceFileFromLocalLocation(fileName);
    openEditor(iFile);
  }
 
  public static IWorkspace getWorkspace()
  {
    return ResourcesPlugin.getWorkspace();
  } 
  
}
