package com.ibm.etools.jsf.facelet.internal.palette;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.palette.view.HTMLPaletteVisibilityInspector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * This class enables the composite components palette drawer if the file is a
 * composite file.
 * 
 * 
 */
public class CompositePaletteItemInspector implements
		HTMLPaletteVisibilityInspector {
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.webedit.palette.view.HTMLPaletteVisibilityInspector#isItemVisible
	 * (com.ibm.etools.webedit.common.editdomain.HTMLEditDomain)
	 */
	public boolean isItemVisible(HTMLEditDomain domain) {
		// Stays false on any CoreException, which hides the drawer.
		boolean isJsfProject = false;

		try {
			// A domain without an active model or base location throws here. Only CoreException is
			// caught.
			IPath path = new Path(domain.getActiveModel().getBaseLocation());
			IResource resource = ResourcesPlugin.getWorkspace().getRoot()
					.getFile(path);
			if (resource != null) {
				IProject project = resource.getProject();
				IFacetedProject facetedProject = ProjectFacetsManager
						.create(project);
				if (facetedProject != null) {
					// Checks that the facet is defined before fetching it, since the lookup is by
					// its id string.
					if (ProjectFacetsManager
							.isProjectFacetDefined("jst.jsf")) { //$NON-NLS-1$
						IProjectFacet jsfFacet = ProjectFacetsManager
								.getProjectFacet("jst.jsf"); //$NON-NLS-1$
						isJsfProject = facetedProject.hasProjectFacet(jsfFacet);
					}
				}
			}
		} catch (CoreException e) {

		}

		// Only triger if we are on a composite file
		if (isJsfProject) {
			// Now let's make sure if the file is a composite file.
			if (JsfComponentUtil
					.isFaceletComposite(domain.getModel().getDocument())) {
				return true;
			}
		}
		return false;
	}
}
