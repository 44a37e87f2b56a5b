/*
 * Checks for, installs and removes project facets on an Eclipse project through the WTP
 * ProjectFacetsManager. Every method first checks that the facet id is registered, then gets the
 * faceted view of the project and the facet, and answers false when either is missing or a
 * CoreException is thrown, printing the stack trace. Installing asks create to turn a plain
 * project into a faceted one, while the checks and uninstalling use the single-argument create,
 * whose null result for a non-faceted project leads to false.
 */
package com.ibm.etools.sdo.ui.internal.util;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class SDOFacetUtil {

    /**
     * Answers true only when the facet id is registered and some version of that facet is
     * installed on the project; which version is not checked.
     */
    public static boolean isFacetDefinedOnProject(IProject project, String facetName) {
        boolean isDefined = ProjectFacetsManager.isProjectFacetDefined(facetName);
        if (isDefined) {
            try {
                IFacetedProject facetedProject = ProjectFacetsManager.create(project);
                IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetName);
                if (facetedProject == null || facet == null) {
                    isDefined = false;
                } else {
                    isDefined = facetedProject.hasProjectFacet(facet);
                }
            } catch (CoreException e) {
                e.printStackTrace();
                isDefined = false;
            }
        }
        return isDefined;
    }

    /**
     * Like the two-argument check, but the named version must be the one installed; a version
     * string the facet does not know makes getVersion return null, giving false.
     */
    public static boolean isFacetDefinedOnProject(IProject project, String facetName,
            String version) {
        boolean isDefined = ProjectFacetsManager.isProjectFacetDefined(facetName);
        if (isDefined) {
            try {
                IFacetedProject facetedProject = ProjectFacetsManager.create(project);
                IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetName);
                if (facetedProject == null || facet == null) {
                    isDefined = false;
                } else {
                    IProjectFacetVersion facetVersion = facet.getVersion(version);
                    if (facetVersion == null)
                        isDefined = false;
                    else
                        isDefined = facetedProject.hasProjectFacet(facetVersion);
                }
            } catch (CoreException e) {
                e.printStackTrace();
                isDefined = false;
            }
        }
        return isDefined;
    }

    // install facet with version version, return false if facet is not defined
    public static boolean installFacet(IProject project, String facetName, String version, IProgressMonitor monitor) {
        boolean isDefined = ProjectFacetsManager.isProjectFacetDefined(facetName);
        if (isDefined) {
            try {
                // Passing true converts a project that is not yet faceted, reporting progress to
                // monitor.
                IFacetedProject facetedProject = ProjectFacetsManager.create(project, true, monitor);
                IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetName);
                if (facetedProject == null || facet == null) {
                    isDefined = false;
                } else {
                    // The result reports whether the version exists; it is set before modify runs,
                    // and within this branch only a CoreException from getting or applying the
                    // change turns it back to false.
                    isDefined = facet.hasVersion(version);
                    IProjectFacetVersion javafacetversion = facet.getVersion(version);
                    Set actions = new HashSet();
                    // A single INSTALL action with no config object; modify applies the set as one
                    // change and may throw CoreException.
                    actions.add(new IFacetedProject.Action(
                            IFacetedProject.Action.Type.INSTALL, javafacetversion, null));
                    facetedProject.modify(actions, monitor);
                }
            } catch (CoreException e) {
                e.printStackTrace();
                isDefined = false;
            }
        }
        return isDefined;
    }

    // uninstall facet with version version, return false if facet is not defined
    public static boolean uninstallFacet(IProject project, String facetName, String version, IProgressMonitor monitor) {
        boolean isDefined = ProjectFacetsManager.isProjectFacetDefined(facetName);
        if (isDefined) {
            try {
                // Unlike installFacet, this does not convert the project, so a non-faceted project
                // gives null and false without any change.
                IFacetedProject facetedProject = ProjectFacetsManager.create(project);
                IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetName);
                if (facetedProject == null || facet == null) {
                    isDefined = false;
                } else {
                    isDefined = facet.hasVersion(version);
                    IProjectFacetVersion javafacetversion = facet.getVersion(version);
                    Set actions = new HashSet();
                    // Same shape as the install action, but with UNINSTALL of the requested
                    // version.
                    actions.add(new IFacetedProject.Action(
                            IFacetedProject.Action.Type.UNINSTALL, javafacetversion, null));
                    facetedProject.modify(actions, monitor);
                }
            } catch (CoreException e) {
                e.printStackTrace();
                isDefined = false;
            }
        }
        return isDefined;
    }
}
