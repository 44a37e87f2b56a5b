/*
 * Facet uninstall hook whose execute does nothing, so uninstalling does not remove the validation
 * builder that FacetInstallDelegate added.
 */
package com.ibm.etools.sca.internal.core.project.facet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class FacetUninstallDelegate implements IDelegate {

	public FacetUninstallDelegate() {
		super();
	}

	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor)
			throws CoreException {
	}
}
