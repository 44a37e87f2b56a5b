/*
 * Resolves the server modules for the project that contains a given resource.
 */
package com.ibm.etools.iwd.osgi.core.internal.provider;

import com.ibm.etools.iwd.core.internal.extensibility.IApplicationModuleTypeProvider;
import com.ibm.etools.iwd.core.internal.server.util.IWDServerUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.wst.server.core.IModule;

public class OSGiApplicationModuleTypeProvider implements IApplicationModuleTypeProvider {

  /**
   * Only the resource's project matters, so any file or folder in a project gives the same modules
   * as the project itself.
   */
  public IModule[] getModules(IResource associatedResource) {
    if (associatedResource != null && associatedResource.getProject() != null) {
      IProject project = associatedResource.getProject();
      IModule[] applicationProjectModules = IWDServerUtil.getModules(project);
      return applicationProjectModules;
    }
    // Returns null rather than an empty array when the resource is null or has no project.
    return null;
  }

}
