package com.ibm.etools.iwd.web.core.internal.provider;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Utility method to provide Web-specific information.
 */
public class WebProviderUtil {

  public static final String FACET = "jst.web";
  private static String TYPE_ATTRIBUTE_STRING = "WAR";

  /**
   * This method check if this IProject is applicable, in other words
   * a dynamic web project.
   */
  public static boolean isApplicableApplicationProject(IProject project) {
    try {
      if (!FacetedProjectFramework.hasProjectFacet(project, FACET)) {
        return false;
      }
    } catch (CoreException exception) {
      // A CoreException is logged and treated as not applicable, so it never reaches the caller.
      CoreLogger.getDefault().logException(exception);
      return false;
    }
    return true;
  }

  /**
   * This method check if this project should be avaliable in the Artifact or not
   */
  public static boolean isApplicableProjectFacet(Set<IProjectFacetVersion> facetVersions) {
    Iterator<IProjectFacetVersion> it = facetVersions.iterator();
    while (it.hasNext()) {
      IProjectFacetVersion ipfv = (IProjectFacetVersion) it.next();
      IProjectFacet facet = ipfv.getProjectFacet();
      // Facets are compared by id only, so any version of the web facet counts; an empty set gives
      // false.
      if (facet.getId().equals(FACET)) {
        return true;
      }
    }
    return false;
  }

  public static String getTypeAttributeString() {
    return TYPE_ATTRIBUTE_STRING;
  }
  
  public static String getProjectFacetId(){
	  return FACET;
  }
}
