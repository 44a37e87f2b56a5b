package com.ibm.etools.iwd.core.internal.server;

import com.ibm.etools.iwd.core.internal.preferences.IWDPreferenceStore;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Install facet delegate used to create the application model folder of the project.
 */
public class IWDAppFacetInstallDelegate implements IDelegate {
	/**
	 * Called by the faceted project framework when the facet is installed. The config and monitor
	 * are not used.
	 */
	@Override
	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
		// create the application model folder for this project
		IWDPreferenceStore.getApplicationModelFolder(project, true);
	}

}
