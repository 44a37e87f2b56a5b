package com.ibm.etools.webtools.webproject.features.taglibs.internal.util;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

import com.ibm.etools.sdo.ui.internal.util.SDOFacetUtil;

/**
 * Facet checks and changes for the web project features: the lookups and install of the SDO
 * facet utility, plus moving an installed facet to another version.
 */
public class FacetUtil extends SDOFacetUtil {

	/** Changes the installed facet to the given version; false if the facet or version is unknown or the change fails. */
	public static boolean changeFacetVersion(IProject project, String facetName, String version, IProgressMonitor monitor) {
		if (!ProjectFacetsManager.isProjectFacetDefined(facetName))
			return false;
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetName);
			if (facetedProject == null || facet == null || !facet.hasVersion(version))
				return false;
			IProjectFacetVersion facetVersion = facet.getVersion(version);
			Set actions = new HashSet();
			actions.add(new IFacetedProject.Action(IFacetedProject.Action.Type.VERSION_CHANGE, facetVersion, null));
			facetedProject.modify(actions, monitor);
			return true;
		} catch (CoreException e) {
			e.printStackTrace();
			return false;
		}
	}
}
