package com.ibm.etools.tiles.util;

import com.ibm.etools.tiles.Logger;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Tiles 1.1 facts of a component. Tiles 1.1 is the Tiles of Struts 1.1 and later, so they rest on
 * the Struts facet ("web.struts") of the project.
 */
public class Tiles11ComponentUtil {

	/**
	 * A Tiles 1.1 component has a Struts facet of version 1.1 or later and at least one Tiles 1.1
	 * definitions file named by the definition file providers.
	 */
	public static boolean isTilesComponent(IVirtualComponent component) {
		if (getStrutsVersion(component) < 1)
			return false;
		Tiles11DefinitionUtil util = new Tiles11DefinitionUtil(component);
		try {
			TilesArtifactEdit[] artifacts = util.getArtifactEdit();
			return artifacts != null && artifacts.length > 0;
		}
		finally {
			util.dispose();
		}
	}

	/**
	 * The Struts version of the component's project, coded as the Struts tools code it
	 * (StrutsVersionMediator.getStrutsVersionIntFor): 0 for 1.0, 1 for 1.1, 2 for 1.2, 3 for 1.3;
	 * -1 when the project has no Struts facet.
	 */
	public static int getStrutsVersion(IVirtualComponent component) {
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(component.getProject());
			if (facetedProject == null || !ProjectFacetsManager.isProjectFacetDefined("web.struts")) //$NON-NLS-1$
				return -1;
			IProjectFacetVersion version = facetedProject.getInstalledVersion(ProjectFacetsManager.getProjectFacet("web.struts")); //$NON-NLS-1$
			String versionString = version == null ? null : version.getVersionString();
			if (versionString != null) {
				if (versionString.startsWith("1.0")) //$NON-NLS-1$
					return 0;
				if (versionString.startsWith("1.1")) //$NON-NLS-1$
					return 1;
				if (versionString.startsWith("1.2")) //$NON-NLS-1$
					return 2;
				if (versionString.startsWith("1.3")) //$NON-NLS-1$
					return 3;
			}
		}
		catch (Exception e) {
			Logger.logException(e);
		}
		return -1;
	}
}
