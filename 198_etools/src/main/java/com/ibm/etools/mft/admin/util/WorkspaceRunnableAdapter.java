package com.ibm.etools.mft.admin.util;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Adapter for workspace IWorkspaceRunnable implementations. Runs workspace
 * runnables through the workspace's run method.
 * @exception InvocationTargetException wraps any CoreException thrown by the API; original CoreException can be accessed through the InvocationTargetException.getTargetException() call
 */
public class WorkspaceRunnableAdapter implements IRunnableWithProgress {
  
  public static final String copyright =
    "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26" //$NON-NLS-1$
  + " (c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - "
  + "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$
  
  private IWorkspaceRunnable workspaceRunnable;

  /**
   * The runnable is held as given and only used when run is called; a null here is not checked
   * until then.
   */
  public WorkspaceRunnableAdapter(IWorkspaceRunnable r) {
    workspaceRunnable= r;
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
   */
  public void run(IProgressMonitor monitor)
  throws InvocationTargetException, InterruptedException 
  {
	  try {
		  // Runs through the workspace so resource changes made by the runnable are batched; the
		  // monitor is passed on unchanged.
		  ResourcesPlugin.getWorkspace().run(workspaceRunnable, monitor);
	  } catch (CoreException e) {
		  // CoreException does not fit the run signature, so it is wrapped; callers unwrap it with
		  // getTargetException().
		  throw new InvocationTargetException(e);
	  }

  }
 
}
