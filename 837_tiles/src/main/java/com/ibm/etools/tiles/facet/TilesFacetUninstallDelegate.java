/*
 * Handles uninstalling the Tiles facet with an execute method that ignores all its arguments and
 * does no work.
 */
package com.ibm.etools.tiles.facet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class TilesFacetUninstallDelegate implements IDelegate {

	/**
	 * Returns at once without using the monitor or config, and never throws the declared
	 * CoreException.
	 */
	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
		// Uninstalling the facet leaves the support files in place
	}

}
