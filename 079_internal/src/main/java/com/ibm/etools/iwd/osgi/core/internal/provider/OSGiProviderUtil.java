/*
 * Holds the OSGi application facet id and type attribute, and checks projects and facet sets for
 * that facet.
 */
package com.ibm.etools.iwd.osgi.core.internal.provider;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 *
 * Utilities for the OSGi application providers
 */
public class OSGiProviderUtil {
  public static final String FACET = "osgi.app"; //$NON-NLS-1$

  /**
   * Type attribute the core provider installs during init to tag archives of this type.
   */
  private static String TYPE_ATTRIBUTE_STRING = "OSGiEBA";

  /**
   * Answers true only when the project has the OSGi application facet; a lookup failure is logged
   * and treated as false.
   */
  public static boolean isApplicableApplicationProject(IProject project) {
    try {

      if (!FacetedProjectFramework.hasProjectFacet(project, FACET)) {
        return false;
      }

    } catch (CoreException e) {
      CoreLogger.getDefault().logException(e);
      return false;
    }

    return true;
  }

  /**
   * True as soon as any facet version belongs to the facet with this id; an empty set gives false.
   */
  public static boolean isApplicableProjectFacet(Set<IProjectFacetVersion> facetVersions) {
    for (IProjectFacetVersion fv : facetVersions) {
      IProjectFacet facet = fv.getProjectFacet();
      if (facet.getId().equals(FACET)) {
        return true;
      }
    }
    return false;
  }

  public static String getTypeAttributeString() {
    return TYPE_ATTRIBUTE_STRING;
  }

  public static String getProjectFacetId() {
    return FACET;
  }
}
