/*
 * Collects the workspace projects that have an EJB runtime and target one of three fixed WebLogic
 * runtime type ids, for use as a resource visitor during a tree walk. The walk descends from the
 * workspace root into its projects, tests each project, adds matches once to a lazily created
 * list, and never enters project contents. After the walk, getProjects returns the matches, or
 * null if none matched.
 */
package com.ibm.etools.weblogic.internal;

import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;

public class WeblogicEJBProjectCollector implements IResourceVisitor {
  private List interestedProjects;

  /**
   * Returns whether to descend into children: true only for the workspace root so its projects are
   * visited, false for files and folders.
   */
  public boolean visit(IResource resource) throws CoreException {
    switch (resource.getType()) {
      case IResource.PROJECT :
        return visitProject((IProject) resource);
      case IResource.ROOT :
        return true;
    }
    return false;
  }

  /**
   * Returns false in both branches, so the walk never enters a project's folders, whether it
   * matched or not.
   */
  protected boolean visitProject(IProject p) {
    if (hasWeblogicEJBNature(p)) {
      addProjectIfNecessary(p);

      // don't traverse down again
      return false;
    } else {
      // project contents are never of interest
      return false;
    }
  }

  protected boolean hasWeblogicEJBNature81(IProject p) {
    // Reads the project's runtime target and compares its type id to a fixed id; a missing target
    // or type means no match.
    IProjectProperties properties = ServerCore.getProjectProperties(p);
    IRuntime runtime = properties.getRuntimeTarget();
    if (runtime == null || runtime.getRuntimeType() == null) {
      return false;
    }
    String runtimeTypeId = runtime.getRuntimeType().getId();
    return "com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId); //$NON-NLS-1$
  }

  protected boolean hasWeblogicEJBNature61(IProject p) {
    IProjectProperties properties = ServerCore.getProjectProperties(p);
    IRuntime runtime = properties.getRuntimeTarget();
    if (runtime == null || runtime.getRuntimeType() == null) {
      return false;
    }
    String runtimeTypeId = runtime.getRuntimeType().getId();
    return "com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId); //$NON-NLS-1$
  }

  protected boolean hasWeblogicEJBNature70(IProject p) {
    IProjectProperties properties = ServerCore.getProjectProperties(p);
    IRuntime runtime = properties.getRuntimeTarget();
    if (runtime == null || runtime.getRuntimeType() == null) {
      return false;
    }
    String runtimeTypeId = runtime.getRuntimeType().getId();
    return "com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId); //$NON-NLS-1$
  }

  protected boolean hasWeblogicEJBNature(IProject p) {
    // The three runtime checks short-circuit in the order 61, 70, 81.
    if (EJBNatureRuntime.hasRuntime(p) && (hasWeblogicEJBNature61(p) || hasWeblogicEJBNature70(p) || hasWeblogicEJBNature81(p))) {
      return true;
    }
    return false;
  }

  /**
   * Null until the first project is added, so callers must handle null when nothing matched.
   */
  public List getProjects() {
    return interestedProjects;
  }

  /**
   * Adds the project to the collected projects unless it is already there.
   * 
   * @param project
   *            a Weblogic EJB project
   */
  protected void addProjectIfNecessary(IProject project) {
    if (containsInterestedProject(project)) {
      return;
    }

    if (interestedProjects == null) {
      interestedProjects = new ArrayList();
    }

    interestedProjects.add(project);
  }

  /**
   * True if the project has already been collected.
   * 
   * @param project
   *            a Weblogic EJB project
   * @return whether the project is in the collected projects
   */
  protected boolean containsInterestedProject(IProject project) {
    // Skipping a project already in the list keeps each project in it once, even if it is visited
    // twice.
    if (interestedProjects != null && interestedProjects.contains(project)) {
      return true;
    }
    return false;
  }

}
