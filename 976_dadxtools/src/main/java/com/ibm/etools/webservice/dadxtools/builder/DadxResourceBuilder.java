/*
 * Incremental Eclipse builder that visits the project's resource delta and routes changed or
 * removed .dadx files to two deployment-descriptor hooks. build skips full builds and null deltas;
 * otherwise it passes this object as the visitor to the delta. visit then dispatches on the delta
 * kind to buildDeploymentDescriptor or removeDeploymentDescriptor. Both hooks have empty bodies
 * here and are protected, so a subclass can override them.
 */
package com.ibm.etools.webservice.dadxtools.builder;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class DadxResourceBuilder extends IncrementalProjectBuilder implements IResourceDeltaVisitor
{
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  IProgressMonitor monitor;
  boolean dadxFileChanged;
  /**
   * Set when the builder is constructed, then refreshed from getProject at the start of every
   * build.
   */
  IProject project = getProject();
  IPath dadxFilePath;

  protected IProject[] build(int kind, Map args, IProgressMonitor monitor) throws CoreException
  {
    this.monitor = monitor;
    dadxFileChanged = false;

    project = getProject();

    // A full build returns at once without visiting any delta.
    if (kind == IncrementalProjectBuilder.FULL_BUILD)
    {
      return null;
    }

    IResourceDelta delta = getDelta(project);
    // getDelta returns null when no earlier build state exists, and then nothing is visited.
    if (delta == null)
      return null;
    delta.accept(this);

    // Returning null asks for no delta of other projects on the next build.
    return null;
  }

  protected void buildDeploymentDescriptor(IResource resource)
  {
  }

  protected void removeDeploymentDescriptor(IResource resource)
  {
  }

  public boolean visit(IResourceDelta delta) throws CoreException
  {
    IResource resource = delta.getResource();
    int type = resource.getType();
    if (type == IResource.FILE)
    {
      // The extension is compared without the dot and case-sensitively, so x.DADX is ignored.
      if ("dadx".equals(resource.getFileExtension()))
      {
        switch (delta.getKind())
        {
        case IResourceDelta.CHANGED:
          buildDeploymentDescriptor(delta.getResource());
          break;
        case IResourceDelta.REMOVED:
          removeDeploymentDescriptor(delta.getResource());
          break;
        // Added files and all other delta kinds fall through without action.
        default:
          break;
        }
      }
    }
    // Returning false stops accept from descending into child deltas, so only the delta passed in
    // is examined.
    return false;
  }

}
