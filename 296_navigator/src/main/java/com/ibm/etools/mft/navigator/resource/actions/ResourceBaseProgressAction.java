package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.internal.Trace;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Superclass for actions that show progress.
 * Subclasses are required to implement two methods:
 *   - invokeOperation(Object,IProgressMonitor)
 *      - this is where the actual work is done
 *   - getOperationMessage
 *      - subclasses must return an appropriate progress monitor message
 *
 * Any problems encountered are consolidated and reported upon completion.
 * The problem dialog title and message are looked up under
 *   <PROPERTY_QUALIFIER>problemsTitle and <PROPERTY_QUALIFIER>problemsMessage
 */

public abstract class ResourceBaseProgressAction extends SelectionListenerAction
{
  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  protected Shell shell;
  private MultiStatus errorStatus;
  private String PROPERTY_QUALIFIER = "ResourceBaseProgressAction."; 

  /**
   * ResourceBaseProgressAction constructor.
   * @param shell org.eclipse.swt.widgets.Shell
   */
  protected ResourceBaseProgressAction(Shell shell)
  {
    super((String)null);
    this.shell = shell;
  }
  
  protected IResource getAdaptedResource(Object object) 
  {
	if (object instanceof IResource) 
	{
	  return (IResource) object;
	}
	else if (object instanceof IAdaptable) 
	{
	  return (IResource) ((IAdaptable) object).getAdapter(IResource.class);
	}
	return null;
  }
  
    /**
     *   This method implements PROGRESS ACTION by calling the stubs shown below.
     *   Subclasses are required to implement the stubs.
     */
    final void execute(IProgressMonitor monitor) 
    {
	  List actionObjects = this.getActionObjects();
      Iterator it = actionObjects.iterator();
      monitor.beginTask(getOperationMessage(), actionObjects.size() * 1000);
      try 
      {
        while (it.hasNext()) 
        {
          Object obj = it.next();
          try 
          {
            // A CoreException on one object is recorded and the loop goes on, so one failure does
            // not stop the rest.
            invokeOperation(obj, new SubProgressMonitor(monitor, 1000));
          } 
          catch (CoreException e) 
          {
            // Record failure and continue.
            recordError(e);
          }
          // Cancel is checked only after each object finishes, so the object in progress always
          // completes first.
          if (monitor.isCanceled()) 
          {
            throw new OperationCanceledException();
          }
        }
      } 
      finally 
      {
        // Runs on normal finish, on cancel and on unchecked exceptions, so the monitor is always
        // closed.
        monitor.done();
      }
  }

  abstract String getOperationMessage();

  abstract void invokeOperation(Object obj, IProgressMonitor monitor) throws CoreException;

  /**
   * Files and folders always count; a project counts only when open, and any other type, such as
   * the workspace root, never does.
   */
  boolean isAccessible(IResource resource)
  {
  int nature = resource.getType();
  switch (nature)
    {
      case IResource.FILE:
      case IResource.FOLDER:
        return true;
      case IResource.PROJECT:
        return ((IProject) resource).isOpen();
      }
      return false;
  }

    /**
     * The first error creates the MultiStatus with the shared problems message; later errors merge
     * into it, so one dialog reports them all.
     */
    private void recordError(CoreException e) 
  {
    if (errorStatus == null) 
	{
      errorStatus = new MultiStatus(
        "com.ibm.etools.mft.navigator",
        IStatus.ERROR,
        getProblemsMessage(),
        e);
    }
    errorStatus.merge(e.getStatus());
  }

  /**
   *  Returns the message shown in the problems dialog.
   */
  String getProblemsMessage() 
  { return NavigatorMessages.getString(PROPERTY_QUALIFIER + "problemsMessage"); }

  /**
   *  Returns the title of the problems dialog.
   */
  private String getProblemsTitle() 
  { return NavigatorMessages.getString(PROPERTY_QUALIFIER + "problemsTitle"); }
  
  /**
   * Method run.
   * @see org.eclipse.jface.action.Action#run()
   */
  public void run() 
  {
          
    // be sure that any dirty editors (such as Java editors) are saved initially
	    
	if (!NavigatorUtils.saveDirtyEditors()) 
	{
      // If the user does not save the dirty editors, nothing runs and no progress dialog opens.
      return;
    }

    try 
    {
      IRunnableWithProgress op = new IRunnableWithProgress() 
      {
        public void run(IProgressMonitor monitor) 
        {
          execute(monitor);
        }
      };
      // Forked and cancelable: execute runs off the UI thread, and the cancel button raises
      // OperationCanceledException, which reaches here as InterruptedException.
      new ProgressMonitorDialog(shell).run(true, true, op);
    } 
    catch (InterruptedException e) 
    {
      // Operation was canceled.
      return;
    } 
    catch (InvocationTargetException e) 
    {
	  Trace.trace(this.getClass().getName()+".run()", e);
    }

    // Errors gathered before a cancel or an unexpected failure are still shown.
    if (errorStatus != null) 
    {
      UtilityPlugin.getInstance().postError(
		  836,
		  getProblemsTitle(), 
		  null, 
		  null, 
		  null, 	
		  errorStatus);
    }
    // Cleared after each run so errors do not carry over to the next one.
    errorStatus = null;
  }

  /*
   * Enabled only when every selected resource is accessible.
   */ 
  protected boolean updateSelection(org.eclipse.jface.viewers.IStructuredSelection selection) 
  {
    // An empty selection disables the action even if the superclass would allow it.
    if (!super.updateSelection(selection) || selection.isEmpty()) 
    {
      return false;
    }
    Iterator it = getSelectedResources().iterator();
    while (it.hasNext()) 
    {
      IResource resource = (IResource) it.next();
      if (!isAccessible(resource)) 
        return false;
    }
    return true;
  }
  
  /**
   * @return list of objects which are the action targets
   * 
   * Override this to filter out objects other than IResources (for example non-IResource objects in 
   * the navigator tree)
   */
  protected List getActionObjects() { return this.getSelectedResources(); }
}
