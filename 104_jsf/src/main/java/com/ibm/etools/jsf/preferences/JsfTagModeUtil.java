package com.ibm.etools.jsf.preferences;

import org.eclipse.core.resources.IProject;

import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/** Which tag set the JSF drop commands generate for a project (only what callers use). */
public class JsfTagModeUtil {
	/** The project has the IBM JSF components facet (jsf.ibm), so the hx: view tags are used. */
	public static boolean isUsingIbmTags(IProject project) {
		try {
			if (project == null || !project.isAccessible() || !ProjectFacetsManager.isProjectFacetDefined("jsf.ibm")) //$NON-NLS-1$
				return false;
			IFacetedProject fp = ProjectFacetsManager.create(project);
			return fp != null && fp.hasProjectFacet(ProjectFacetsManager.getProjectFacet("jsf.ibm")); //$NON-NLS-1$
		} catch (Exception e) {
			return false;
		}
	}
}
