package com.ibm.etools.portal.wab.ui.internal.util;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Helpers for checking and installing project facets through ProjectFacetsManager.
 */
public class ProjectFacetUtil {

  /**
   * Returns true if a project has a specific facet. If the facet_version is not set (null) it will determine if valid facet
   * (any version) is installed. Otherwise the passed in facet_version is checked.
   * 
   * @param facet_version
   *          (optional ; if passed null then we will allow any version of the facet)
   * @return True if the facet is installed on the project (considering the facet_version param), otherwise false.
   */
  public static boolean projectHasFacet(IProject project, String facet_id, String facet_version) throws CoreException {
    // validate that this is a defined facet
    boolean hasFacet = false;
    // An undefined facet id returns false without creating a faceted project.
    if (ProjectFacetsManager.isProjectFacetDefined(facet_id)) {
      // Get the faceted project
      IFacetedProject fproj = ProjectFacetsManager.create(project);
      if (fproj != null) {
        IProjectFacet requiredFacet = ProjectFacetsManager.getProjectFacet(facet_id);
        if (requiredFacet != null) {
          if (facet_version != null) {
            // specific version check
            IProjectFacetVersion requiredFacetVersion = requiredFacet.getVersion(facet_version);
            // An unknown version string yields a null version and therefore false, not an error.
            if (requiredFacetVersion != null && fproj.hasProjectFacet(requiredFacetVersion)) {
              hasFacet = true;
            }
          } else {
            // check for ANY version
            if (fproj.hasProjectFacet(requiredFacet)) {
              hasFacet = true;
            }
          }
        }
      }
    }
    return hasFacet;
  }

  /**
   * Will install/enable the passed in facet_name using the required version to the project using the IFacetedProject interface.
   * 
   * @return True if the facet is defined and has the required version, otherwise false.
   */
  public static boolean installFacet(IProject targetProject, String facetName, String requiredVersion, IProgressMonitor monitor) {
    boolean success = false;
    // Returns false without touching the project when the facet id is undefined; a CoreException
    // is printed and also gives false.
    if (ProjectFacetsManager.isProjectFacetDefined(facetName)) {
      try {
        // Passing true converts the project to a faceted project if it is not one already.
        IFacetedProject fproj = ProjectFacetsManager.create(targetProject, true, monitor);
        IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetName);
        if (fproj != null && facet != null) {
          // success only records whether the version exists; the install is attempted either way,
          // with whatever getVersion returned.
          success = facet.hasVersion(requiredVersion);
          IProjectFacetVersion javafacetversion = facet.getVersion(requiredVersion);
          Set actions = new HashSet();
          actions.add(new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, javafacetversion, null));

          // All actions in the set are applied as one modification.
          fproj.modify(actions, monitor);
        } else {
          success = false;
        }
      } catch (CoreException e) {
        e.printStackTrace();
        success = false;
      }
    }
    return success;
  }
}
