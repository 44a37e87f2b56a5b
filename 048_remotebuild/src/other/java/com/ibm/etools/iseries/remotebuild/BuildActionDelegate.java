/*
 * Base for workbench object actions that run a build step on selected iSeries resources. On
 * selectionChanged the workbench records the action and the structured selection, synchronizes
 * each selected element and lets the subclass enable or disable the action through checkSelection;
 * setActivePart records the part that supplies the shell. run then calls initialize, the optional
 * pre-actions, the abstract performAction inside a progress dialog and the post-actions, each
 * stage only while status is OK and nothing is canceled, and ends with terminate. Selected
 * elements are mapped to their enclosing projects, deduplicated by name.
 */
package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.perspective.ISeriesPerspectivePlugin;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.remotebuild.internal.RBPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.TreeMap;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public abstract class BuildActionDelegate implements IObjectActionDelegate
{
  public static final String Copyright =
    "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";


  private IAction action;
  private IStructuredSelection selection;
  private IWorkbenchPart part;
  /**
   * Result of the last stage; reset to OK by initialize and replaced with the value performAction
   * returns.
   */
  private RBStatus status;
  private boolean canceled;
  /**
   * Cache for getProject, cleared on every selection change.
   */
  private RBProject project;

  ///////////////////////////////////////////////
  // Methods available to subclasses
  ///////////////////////////////////////////////
  protected final void setEnabled(boolean b)
  {
    // Null before the first selectionChanged call, in which case nothing is changed.
    if (action != null)
       action.setEnabled(b);
  }

  protected final IStructuredSelection getSelection()
  {
    return selection;
  }

  protected final IWorkbenchPart getActivePart()
  {
    return part;
  }

  protected final Shell getShell()
  {
    Shell shell = null;
    // Without an active part there is no shell, and dialogs get a null parent.
    if (part != null)
      shell = part.getSite().getShell();
    return shell;
  }

  protected final AbstractISeriesProject getModelProject(AbstractISeriesResource resource)
  {
    // Walks up the parents to the first enclosing project, returning null when none is found or
    // resource is null.
    while (resource != null && !(resource instanceof AbstractISeriesProject))
      resource = resource.getParent();
    return (AbstractISeriesProject)resource;
  }

  protected final AbstractISeriesProject getModelProject()
  {
    AbstractISeriesProject result = null;
    AbstractISeriesProject[] projects = getModelProjects();
    // Returns a project only when the selection spans exactly one distinct project; zero or
    // several give null.
    if (projects.length == 1)
      result = projects[0];
    return result;
  }

  protected final AbstractISeriesProject[] getModelProjects()
  {
    // Use a map to "remove" duplicates; keyed by project name.
    TreeMap map = new TreeMap();
    AbstractISeriesProject modelproject;
    // Every selected element must be an AbstractISeriesResource or the cast fails. Selecting two
    // files of one project yields a single entry, and the result is sorted by project name.
    for (Iterator i = selection.iterator(); i.hasNext();)
    {
      AbstractISeriesResource selected = (AbstractISeriesResource)i.next();
      modelproject = getModelProject(selected);
      map.put(((IResource)modelproject.getBaseIProject()).getName(),
              modelproject);
    }

    // Get array from map.
    AbstractISeriesProject[] result = new AbstractISeriesProject[map.size()];
    int i = 0;
    for (Iterator iter = map.values().iterator(); iter.hasNext();)
      result[i++] = (AbstractISeriesProject)iter.next();
    
    return result;
  }

  protected final RBProject getProject()
  {
    // Only a single-project result is cached; when the selection spans several projects this stays
    // null and is recomputed on each call.
    if (project != null)
      return project;

    RBProject[] projects = getProjects();
    if (projects.length == 1)
      project = projects[0];
    return project;
  }

  protected final RBProject[] getProjects()
  {
    AbstractISeriesProject[] modelprojects = getModelProjects();
    RBProject[] projects = new RBProject[modelprojects.length];
    for (int i = 0; i < projects.length; i++)
      projects[i] = (RBProject)RBResource.makeFrom(modelprojects[i]);
    return projects;
  }

  private void setStatus(RBStatus aStatus)
  {
    status = aStatus;
  }

  public final RBStatus getStatus()
  {
    return status;
  }

  protected final void setCanceled(boolean aBoolean)
  {
    canceled = aBoolean;
  }

  public final boolean isCanceled()
  {
    return canceled;
  }

  private final void synchronizeModel()
  {
    // Returns quietly when the last selection was not structured.
    IStructuredSelection selection = getSelection();
    if (selection == null)
      return;

    AbstractISeriesResource element;
    for (Iterator i = selection.iterator(); i.hasNext();)
    {
      element = (AbstractISeriesResource)i.next();
      element.synchronize();
    }
  }

  private final void synchronizeProjects()
  {
    RBProject[] projects = getProjects();
    for (int i = 0; i < projects.length; i++)
      projects[i].synchronize();
  }

  ////////////////////////////////////////////
  // Framework
  ////////////////////////////////////////////

  protected void initialize()
  {
    // Status and cancel flag are reset here so state left by a previous run cannot suppress this
    // one.
    setStatus(RBStatus.OK);
    setCanceled(false);

    // Projects are synchronized before any stage runs, in addition to the per-element
    // synchronization done on selection change.
    synchronizeProjects();
  }

  protected void performPreActions()
  {
  }

  protected abstract RBStatus performAction(IProgressMonitor monitor);

  protected void performPostActions()
  {
  }

  protected void terminate()
  {
  }

  ////////////////////////////////////////////
  // Handlers - must be implemented by a subclass
  ////////////////////////////////////////////

  protected abstract void checkSelection();

  protected abstract void handleActionException(Exception e);

  ////////////////////////////////////////////
  // Private
  ////////////////////////////////////////////

  private final void performAction()
  {
    // Calls the abstract overload with the dialog's monitor; the status it returns gates
    // performPostActions in run.
    IRunnableWithProgress op = new IRunnableWithProgress()
    {
      public void run(IProgressMonitor monitor)
          throws InvocationTargetException, InterruptedException
      {
        setStatus(performAction(monitor));
      }
    };

    ProgressMonitorDialog dialog = new ProgressMonitorDialog(getShell());
    try
    {
      // Runs in the UI thread (fork false) and allows cancellation. Any exception, including
      // InvocationTargetException and InterruptedException, goes to the subclass handler, and
      // status keeps its previous value.
      dialog.run(false, true, op);
    }
    catch (Exception e)
    {
      handleActionException(e);
    }
  }

  protected final void runWorkspaceOperation(final Runnable runnable)
  {
    // Wraps the runnable so it runs as a workspace modification; progress is not reported.
    WorkspaceModifyOperation op = new WorkspaceModifyOperation()
    {
      public void execute(IProgressMonitor monitor)
      {
        runnable.run();
      }
    };

    IProgressMonitor monitor = new NullProgressMonitor();
    try
    {
      // Failures are logged through the plugin and not rethrown, so callers cannot tell whether
      // the runnable finished.
      op.run(monitor);
    }
    catch (Exception e)
    {
      RBPlugin.logError(e);
    }
  }

  public final void selectionChanged(IAction anAction, ISelection aSelection)
  {
    // Clears the cached project because it belongs to the previous selection.
    project = null;
    action = anAction;
    if (aSelection instanceof IStructuredSelection)
      selection = (IStructuredSelection)aSelection;
    else
      selection = null;

    // Runs before checkSelection, which may enable or disable the action through setEnabled.
    synchronizeModel();
    checkSelection();
  }

  public final void setActivePart(IAction action, IWorkbenchPart targetPart)
  {
    part = targetPart;
  }

  public final void run(IAction anAction)
  {
    // Nothing runs, terminate included, until setActivePart has supplied a part.
    if (part == null)
      return;

    initialize();
    // Each stage is gated separately: performAction can stop the post-actions by returning a
    // non-OK status, and any stage can stop later ones through setCanceled.
    if (getStatus().isOK() && !isCanceled())
      performPreActions();
    if (getStatus().isOK() && !isCanceled())
      performAction();
    if (getStatus().isOK() && !isCanceled())
      performPostActions();
    // Runs whenever run gets past the part check, even after a failure or cancel.
    terminate();
  }

  public final void showError(String message)
  {
    ISeriesPerspectivePlugin.getDefault();
    // The dialog title comes from the perspective plugin's resource string for this key.
    String title =
      ISeriesPerspectivePlugin.getResourceString("MessageDialog.errorTitle"); //$NON-NLS-1$
    MessageDialog.openError(getShell(), title, message);
  }
}
