package com.ibm.etools.mft.util.connector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Tells J2C connector (resource adapter) projects apart: a connector project is an open faceted
 * project with the connector facet installed.
 */
public class ConnectorProjectHelper {

	/** The project facet of J2C connector projects. */
	public static final String CONNECTOR_FACET_ID = "jst.connector"; //$NON-NLS-1$

	private ConnectorProjectHelper() {
	}

	/**
	 * Returns the installed version of the connector facet when the project is a connector
	 * project, otherwise null (also for a closed or missing project, or a project without
	 * facets).
	 */
	public static IProjectFacetVersion isConnectorProject(IProject project) {
		if (project == null || !project.isAccessible())
			return null;
		if (!ProjectFacetsManager.isProjectFacetDefined(CONNECTOR_FACET_ID))
			return null;
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			if (facetedProject == null)
				return null;
			IProjectFacet facet = ProjectFacetsManager.getProjectFacet(CONNECTOR_FACET_ID);
			return facetedProject.getInstalledVersion(facet);
		} catch (CoreException e) {
			return null;
		}
	}
}
