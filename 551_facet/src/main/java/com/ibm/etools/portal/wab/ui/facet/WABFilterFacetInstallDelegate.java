/*
 * Implements the faceted-project IDelegate callback with an execute method that has an empty body,
 * so whenever the framework calls it, the project is left unchanged.
 */
package com.ibm.etools.portal.wab.ui.facet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class WABFilterFacetInstallDelegate implements IDelegate {

	/**
	 * All four arguments go unused, so the facet version and config object change nothing, and the
	 * monitor gets no progress reports.
	 */
	@Override
	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor)
			throws CoreException {
		// Installing this facet requires no project changes.
	}

}
