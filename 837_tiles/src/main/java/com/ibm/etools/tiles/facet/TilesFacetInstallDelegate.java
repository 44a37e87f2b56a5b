/*
 * Runs the Tiles facet installation by passing the project, the config cast to an IDataModel, the
 * monitor and the facet version string to a new TilesFacetInstaller.
 */
package com.ibm.etools.tiles.facet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Installs the Tiles facet by delegating to TilesFacetInstaller.
 */

public class TilesFacetInstallDelegate implements IDelegate, ITilesFacetInstallDataModelProperties {

	public void execute(IProject project, IProjectFacetVersion fv,
			Object config, IProgressMonitor monitor) throws CoreException {
		TilesFacetInstaller fInst = new TilesFacetInstaller();
		// The cast assumes config is an IDataModel; any other type throws ClassCastException.
		fInst.execute(project, (IDataModel)config, monitor, fv.getVersionString());
	}
}
