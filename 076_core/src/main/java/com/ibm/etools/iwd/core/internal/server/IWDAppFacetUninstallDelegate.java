/*
 * Facet uninstall hook whose execute does nothing, so removing the facet changes none of the
 * project's files or folders, including those created when the facet was installed.
 */
package com.ibm.etools.iwd.core.internal.server;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class IWDAppFacetUninstallDelegate implements IDelegate {
	@Override
	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {}

}
