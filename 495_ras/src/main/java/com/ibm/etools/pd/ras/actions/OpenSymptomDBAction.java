/*
 * Opens a symptom database file, named by a workspace-relative path, in an editor after bringing
 * the resource perspective forward. run first calls switchToResourcePerspective for a page, then
 * resolves dbPath against the workspace root and opens the file on that page. A PartInitException
 * from opening is reported in an error dialog naming the path.
 */
package com.ibm.etools.pd.ras.actions;

import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.util.TString;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class OpenSymptomDBAction extends Action implements  IExecutableExtension,
  IWorkbenchWindowActionDelegate {

  private static final String kCBIBMCopyright = 
      "Acme Software Confidential OCO Source Materials" + //$NON-NLS-1$
      " 5724-D14 (c) Copyright Acme Software 2002"; //$NON-NLS-1$
    
  /**
   * Workspace-relative path of the file to open; the no-arg constructor and setInitializationData
   * leave it empty.
   */
  private String dbPath = ""; //$NON-NLS-1$

  /** 
   *  No-arg constructor required since this class is instantiated
   *  via reflection when performing actions delegated to it
   */
  public OpenSymptomDBAction() {
    super();
  }

  /**
   * The path serves both as the action's label and as the file to open.
   */
  public OpenSymptomDBAction(String path) {
    super(path);
    dbPath = path;
  }
  
  public OpenSymptomDBAction(String path, ImageDescriptor image) {
    super(path, image);
    dbPath = path;
  }
  
  /**
   * Keeps the active page if it already shows the resource perspective; otherwise activates the
   * first page of the window that does, and failing that opens the perspective on the workspace
   * root. Returns null if opening fails (the exception is only printed) or if the workbench or
   * root is null.
   */
  public IWorkbenchPage switchToResourcePerspective() {
    IWorkbenchWindow window = ((AbstractUIPlugin)RASPlugin.getDefault()).getWorkbench().getActiveWorkbenchWindow();
    IWorkbenchPage page = window.getActivePage();
    if (page == null || !page.getPerspective().getId().equals("org.eclipse.ui.resourcePerspective")) { //$NON-NLS-1$
      window = ((AbstractUIPlugin)RASPlugin.getDefault()).getWorkbench().getActiveWorkbenchWindow();
      page = null;
      try {
        IWorkbenchPage[] pages = window.getPages();
        for (int k = 0; k < pages.length; k++) {
          IWorkbenchPage nextPage = pages[k];
          if (nextPage.getPerspective().getId().equals("org.eclipse.ui.resourcePerspective")) { //$NON-NLS-1$
            page = nextPage;
            window.setActivePage(page);
            break;
          }
        }
        
        if (page == null) {
          IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
          IWorkbench workbench = window.getWorkbench();
          if (workbench != null && root != null)
            return workbench.showPerspective("org.eclipse.ui.resourcePerspective", window, root); //$NON-NLS-1$
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return page;
  }
  
  /**
   * @see IExecutableExtension
   */
  public void setInitializationData(IConfigurationElement config,
                                    String propertyName,
                                    Object data) {
  }

  /**
   * @see IWorkbenchWindowActionDelegate
   */
  public void run(IAction action) {
    run();
  }

  /**
   * @see IAction
   */  
  public void run() {
    // The page may be null when switching failed.
    IWorkbenchPage page = switchToResourcePerspective();
    try {
      IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
      // findMember returns null when no resource exists at dbPath; only PartInitException is
      // handled below, so other failures reach the caller.
      IFile dbPropFile = (IFile)root.findMember(dbPath);
      org.eclipse.ui.ide.IDE.openEditor(page, (IFile)dbPropFile);
    } catch (PartInitException e) {
      e.printStackTrace();
      // The message comes from the STR_OPEN_FAILED_ERROR_ resource, with dbPath passed for its %1
      // token.
      String msg = RASPlugin.getResourceString("STR_OPEN_FAILED_ERROR_"); //$NON-NLS-1$
      msg = TString.change(msg, "%1", dbPath); //$NON-NLS-1$
      // Display.getCurrent() returns null off the UI thread, so this dialog relies on run being
      // called on it.
      MessageDialog.openError(Display.getCurrent().getActiveShell(),
        RASPlugin.getResourceString("SYMPTOMDB_MESSAGE"), msg); //$NON-NLS-1$
    }
  }

  // Methods to satisfy IWorkbenchWindowActionDelegate
  public void dispose() {};
  public void init(IWorkbenchWindow w) {};
  public void selectionChanged(IAction a, ISelection s) {};
}
