/*
 * Implements the faceted-project IDelegate callback with an execute method that has an empty body,
 * so calling it leaves the project as it was.
 */
package com.ibm.etools.portal.wab.ui.facet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class WABFilterFacetUninstallDelegate implements IDelegate {

	/**
	 * The project, facet version and data object are never read, and no work is reported to the
	 * monitor, so the call returns at once.
	 */
	@Override
	public void execute(IProject project, IProjectFacetVersion fv, Object data, IProgressMonitor monitor)
			throws CoreException {
		// Uninstalling this facet requires no project changes.
	}

}
