package com.ibm.etools.iseries.remotebuild;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.perspective.ISeriesPerspectivePlugin;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.remotebuild.actions.RBAction;
import com.ibm.etools.iseries.remotebuild.actions.SaveEditorsAction;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.ui.messages.SystemMessageDialog;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.TreeMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * An abstract base implementation of a remote build plugin action. 
 * <p> 
 * Subclasses of this class are used as object action delegates
 * on the selected project resources.
 *
 */
public abstract class BuildActionDelegate implements IObjectActionDelegate
{
   public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$
   private IAction action;
   private IStructuredSelection selection;
   private IWorkbenchPart part;
   private RBStatus status;
   private boolean canceled;
   private RBProject project;

   /**
    * Check for and save dirty editors.
    */
   protected boolean checkDirtyEditors()
   {
      // Runs the save step at once; a false return means the user canceled saving, so callers
      // should stop before building.
      RBAction action = new SaveEditorsAction();
      action.run();
      return !action.isCanceled();
   }

   /**
    * Set whether the plugin action is enabled.
    */
   final protected void setEnabled(boolean enabled)
   {
      if (action != null)
      {
         action.setEnabled(enabled);
      }
   }

   /**
    * Get the active selection.
    */
   final protected IStructuredSelection getSelection()
   {
      return selection;
   }

   /**
    * Get the active workbench part.
    */
   final protected IWorkbenchPart getActivePart()
   {
      return part;
   }
   
   /**
    * Get the shell of the active workbench part, or null if there is none.
    */
   final protected Shell getShell()
   {
      Shell result = null;
      if (part != null)
      {
         result = part.getSite().getShell();
      }
      return result;
   }

   /**
    * Get the active workbench window.
    */
   final protected IWorkbenchWindow getWorkbenchWindow()
   {
      return getActivePart().getSite().getPage().getWorkbenchWindow();
   }

   /**
    * Get the project model that contains the given resource.
    */
   final protected AbstractISeriesProject getModelProject(AbstractISeriesResource resource)
   {
      // Walks up the parent chain until a project is reached; a resource with no project ancestor
      // gives null.
      for (; resource != null && !(resource instanceof AbstractISeriesProject); resource = resource.getParent());
      return (AbstractISeriesProject)resource;      
   }

   /**
    * Returns the project model of the selection, or null if the
    * selection does not belong to exactly one project.
    */
   final protected AbstractISeriesProject getModelProject()
   {
      AbstractISeriesProject[] modelProjects = getModelProjects();
      if (modelProjects.length == 1)
      {
         AbstractISeriesProject modelProject = modelProjects[0];
         return modelProject;
      }
      else
      {
         return null;
      }
   }

   /**
    * Get the project models of the resources in the selection,
    * sorted by project name and without duplicates.
    */
   final protected AbstractISeriesProject[] getModelProjects()
   {
      // Keyed by project name, so several selected resources in one project collapse to a single
      // entry, and the values come out in name order.
      TreeMap map = new TreeMap();
      Iterator z = selection.iterator();
      while (z.hasNext())
      {
         AbstractISeriesResource modelResource = (AbstractISeriesResource)z.next();
         // A resource outside any project gives a null project here, and the next line would then
         // throw.
         AbstractISeriesProject modelProject = getModelProject(modelResource);
         String name = modelProject.getBaseIProject().getName();
         map.put(name, modelProject);
      }
      AbstractISeriesProject[] result = new AbstractISeriesProject[map.size()];
      int i = 0;
      Iterator z2 = map.values().iterator();
      while (z2.hasNext())
      {
         AbstractISeriesProject modelProject = (AbstractISeriesProject)z2.next();
         result[i] = modelProject;
         i++;
      }
      return result;
   }

   /**
    * Returns the RBProject of the selection, or null if the selection
    * does not belong to exactly one project.  The result is cached
    * until the selection changes.
    */
   final protected RBProject getProject()
   {
      // Cached until selectionChanged clears it; when the selection spans zero or several projects
      // it stays null and is recomputed on every call.
      if (this.project != null)
      {
         return this.project;
      }
      RBProject[] projects = getProjects();
      if (projects.length == 1)
      {
         project = projects[0];
      }
      return this.project;
   }
   
   /**
    * Returns the connection associated with the current selection,
    * or null if there is no single selected project.
    */
   final protected ISeriesConnection getConnection()
   {
      ISeriesConnection connection = null;
      RBProject project = getProject();
      if (project != null)
      {
         connection = project.getConnection();
      }
      return connection;
   }

   /**
    * Returns the list of projects represented by the current selection.
    */
   final protected RBProject[] getProjects()
   {
      AbstractISeriesProject[] modelProjects = getModelProjects();
      RBProject[] projects = new RBProject[modelProjects.length];
      // One context is shared by every project built in this call.
      RBResourceContext context = new RBResourceContext();
      for (int i=0; i<projects.length; i++)
      {
         projects[i] = (RBProject)RBProject.makeFrom(modelProjects[i], context);
      }
      return projects;
   }
   
   /**
    * Get status of action.
    */
   final public RBStatus getStatus()
   {
      return status;
   }

   /**
    * Set status of action.
    */
   private void setStatus(RBStatus status)
   {
      this.status = status;
   }
   
   /**
    * Set whether the action was canceled by the user.
    * <p>
    * Do not set this flag if the action fails due to an error.
    */
   final protected void setCanceled(boolean canceled)
   {
      this.canceled = canceled;
   }
   
   /**
    * Get whether the action was canceled by the user.
    * <p>
    * Note that canceled is different from not ok - an action is canceled if
    * the user chose to cancel, not if there was a failure.
    */
   final public boolean isCanceled()
   {
      return canceled;
   }

   /**
    * Check if selection is a single project.
    */
   final public boolean selectionIsProject()
   {
      IStructuredSelection selection = getSelection();
      if (selection == null)
      {
         return false;
      }
      if (!selectionIsProjects())
      {
         return false;
      }
      if (selection.size() != 1)
      {
         return false;
      }
      return true;
   }
   
   /**
    * Check if selection consists of projects only.
    */
   final public boolean selectionIsProjects()
   {
      IStructuredSelection selection = getSelection();
      if (selection == null)
      {
         return false;
      }
      Iterator z = selection.iterator();
      while (z.hasNext())
      {
         Object object = z.next();
         if (!(object instanceof AbstractISeriesProject))
         {
            return false;
         }
      }
      return true;
   }
   
   /**
    * Synchronize all selected model resources.
    */
   final private void synchronizeModel()
   {
      IStructuredSelection selection = getSelection();
      if (selection == null)
      {
         return;
      }
      Iterator z = selection.iterator();
      while (z.hasNext())
      {
         // Every selected element is assumed to be a model resource; any other type throws
         // ClassCastException.
         AbstractISeriesResource r = (AbstractISeriesResource)z.next();
         r.synchronize();
      }
   }
   
   /**
    * Synchronize all selected projects.
    */
   final private void synchronizeProjects()
   {
      RBProject[] projects = getProjects();
      for (int i=0; i<projects.length; i++)
      {
         projects[i].synchronize();
      }
   }
   
   /**
    * Set initial status to OK, synchronize project objects, and allow
    * subclasses to perform any other initialization.
    * <p>
    * Subclasses may override this method.
    */
   protected void initialize()
   {
      setStatus(RBStatus.OK);
      setCanceled(false);
      // Runs after the status is reset, so synchronizing always starts from an OK, not-canceled
      // state.
      synchronizeProjects();
   }
   
   /**
    * Perform any pre-action.
    * If the pre-action fails, or is canceled by the user, then
    * the main action will not be performed.
    * <p>
    * The default implementation does nothing.
    * <p>
    * Subclasses are expected to override this method 
    * with a sensible implementation.
    */
   protected void performPreActions()
   {
   }
   
   /**
    * Subclasses must override this method to implement the main
    * action.  Subclasses should not override performAction(). 
    * <p>
    * Subclasses should return an RBStatus object to indicate 
    * successful or unsuccessful completion.
    * <p>
    * This default implementation does nothing and returns RBStatus.OK.
    */
   protected RBStatus performAction(IProgressMonitor monitor)
   {
      return RBStatus.OK;
   }

   /**
    * This method is called if performAction() throws an exception.
    * <p>
    * This method is responsible for handling the exception
    * appropriately.
    */
   protected abstract void handleActionException(Exception e);
   
   /**
    * Run performAction() and record its status.
    */
   private void performActionWrapper()
   {
      RBStatus status = performAction();
      setStatus(status);
   }
   
   /**
    * Perform the main action.
    * <p>
    * If an exception occurs in performAction(monitor), this method will call
    * handleActionException(exception).
    */
   protected RBStatus performAction()
   {
      // A one-element array lets the anonymous runnable pass its result out; it stays OK if the
      // runnable throws before assigning.
      final RBStatus[] statusHolder = new RBStatus[1];
      statusHolder[0] = RBStatus.OK;
      IRunnableWithProgress runnable = 
         new IRunnableWithProgress()
         {
            public void run(IProgressMonitor monitor)
               throws InvocationTargetException, InterruptedException
            {
               statusHolder[0] = performAction(monitor);
            }
         };
      try
      {
         ProgressMonitorDialog dialog = new ProgressMonitorDialog(getShell());
         // Runs in the UI thread (fork false) and can be canceled; failures inside
         // performAction(monitor) arrive here wrapped and go to handleActionException.
         dialog.run(false, true, runnable);
      }
      catch (Exception e)
      {
         // The status returned after an exception is still OK unless the subclass changed it, so
         // the handler must report failure itself.
         handleActionException(e);
      }
      return statusHolder[0];
   }
   
   /**
    * Perform any post-action.
    * This method is called only if pre-action and main action
    * succeeded and were not canceled.
    * <p>
    * The default implementation does nothing.
    * <p>
    * Subclasses are expected to override this method 
    * with a sensible implementation.
    */
   protected void performPostActions()
   {
   }
   
   /**
    * Any final action should occur here.
    */
   protected void terminate()
   {
   }
   
   /**
    * Check the user's selection, and enable or disable this action 
    * delegate accordingly.
    */
   protected abstract void checkSelection();

   /**
    * Run the specified Runnable within a WorkspaceModifyOperation that
    * is synchronous with respect to the calling thread.  Any exception
    * is logged.
    * 
    * @param runnable - Your application-specific Runnable.
    */
   final protected void runWorkspaceOperation(final Runnable runnable)
   {
      WorkspaceModifyOperation operation =
         new WorkspaceModifyOperation()
         {
            public void execute(IProgressMonitor monitor)
            {
               // The runnable runs inside the workspace operation, so its resource changes are
               // batched; exceptions are only logged, never rethrown.
               runnable.run();
            }
         };
      IProgressMonitor monitor = new NullProgressMonitor();
      try
      {
         operation.run(monitor);
      }
      catch (Exception e)
      {
         RBPlugin.logError(e);
      }
   }
   
   /**
    * Called when selection changes.  This method gathers appropriate context
    * and calls checkSelection on the subclass.
    */
   final public void selectionChanged(IAction action, ISelection selection)
   {
      // Clears the cached project before the new selection is stored, so getProject recomputes for
      // it.
      this.project = null;
      this.action = action;
      if (selection instanceof IStructuredSelection)
      {
         this.selection = (IStructuredSelection)selection;
      }
      else
      {
         this.selection = null;
      }
      // Model resources are synchronized before checkSelection, so the subclass sees current state
      // when it decides enablement.
      synchronizeModel();
      checkSelection();
   }

   /**
    * Called when action delegate is activated.
    */
   final public void setActivePart(IAction action, IWorkbenchPart part)
   {
      this.part = part;
   }
   
   /**
    * Run this plugin action.
    */
   final public void run(IAction action)
   {
      // Nothing to do without an active workbench part.
      if (part == null)
      {
         return;
      }
      
      initialize();
      // Each step runs only while status is OK and nothing has been canceled; a failure in any
      // step skips the later steps.
      if (getStatus().isOK() && !canceled)
      {
         performPreActions();
      }
      if (getStatus().isOK() && !canceled)
      {
         performActionWrapper();
      }
      if (getStatus().isOK() && !canceled)
      {
         performPostActions();
      }
      // terminate runs on every path after initialize, even if an earlier step failed or was
      // canceled.
      terminate();
   }

   /**
    * Show the system message of the given status.
    * <p>
    * The default implementation is synchronous.
    * Subclasses may override this method to 
    * do something different.
    */
   public void showStatusMessage(RBStatus status)
   {
      SystemMessage systemMessage = status.getSystemMessage();
      showSystemMessage(systemMessage);   
   }
   
   /**
    * Show a SystemMessage in a modal dialog, and mark the action
    * as canceled if the user cancels or the message is not
    * informational.
    * <p>
    * Subclasses may override this method to do something completely different.
    */
   public void showSystemMessage(SystemMessage message)
   {
      if (message != null)
      {
         SystemMessageDialog dialog = new SystemMessageDialog(getShell(), message);
         int result = 0;
         // Completion and informational messages only show the dialog; any unknown indicator
         // always cancels the action.
         switch (message.getIndicator())
         {
            case 'C':
            case 'I':
               result = dialog.open();
               break;
               
            case 'W':
               dialog.setButtons(new String[]{IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL});
               // Button ids are assumed to start at 1000, so Cancel, the second button set above,
               // is 1001; a dialog result of 1 also counts as cancel.
               int okID = 1000;
               int cancelID = okID + 1;
               result = dialog.open();
               int buttonID = dialog.getButtonPressedId();
               if (buttonID == cancelID || result == 1)
               {
                  setCanceled(true);
               }
               break;

            case 'Q':
               result = dialog.open();
               // Button id 3 is treated as the cancel choice for questions, as is a dialog result
               // of 1.
               if (dialog.getButtonPressedId() == 3 || result == 1)
               {
                  setCanceled(true);
               }
               break;
               
            default:
               result = dialog.open();
               setCanceled(true);
               break;
         }
      }
   }
   
   /**
    * Prompt user with an error.
    * <p>
    * The default implementation uses a modal dialog.
    */
   final public void showError(String message)
   {
      String errorTitle = ISeriesPerspectivePlugin.getResourceString("MessageDialog.errorTitle"); //$NON-NLS-1$
      MessageDialog.openError(getShell(), errorTitle, message);
   }
}
