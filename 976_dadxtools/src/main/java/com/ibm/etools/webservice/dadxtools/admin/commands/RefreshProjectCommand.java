package com.ibm.etools.webservice.dadxtools.admin.commands;

import com.ibm.etools.webservice.dadxtools.plugin.DadxPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Refreshes the service project from the file system after the deployment files were written
 * outside the workspace API, so the workbench sees them. Without a project it does nothing.
 */
public class RefreshProjectCommand extends DadxAbstractDataModelOperation
{
  private IProject project;

  public void setProject(IProject project)
  {
    this.project = project;
  }

  public IStatus execute(IProgressMonitor monitor, IAdaptable info)
  {
    if (project == null || !project.exists())
      return Status.OK_STATUS;
    try
    {
      project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
      return Status.OK_STATUS;
    }
    catch (CoreException e)
    {
      return new Status(IStatus.ERROR, DadxPlugin.ID, 0, e.getMessage(), e);
    }
  }
}
