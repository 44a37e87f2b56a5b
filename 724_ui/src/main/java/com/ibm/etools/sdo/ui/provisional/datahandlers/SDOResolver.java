/*
 * Resolves a path within a project and supplies facet delegates for runtime, install, uninstall
 * and change handling.
 */
package com.ibm.etools.sdo.ui.provisional.datahandlers;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.project.facet.core.IDelegate;

public interface SDOResolver {

	public IPath resolvePath(IProject project, IPath path);
	public IDelegate getFacetRuntimeDelegate();
	public IDelegate getFacetInstallDelegate();
	public IDelegate getFacetUninstallDelegate();
	public IDelegate getFacetChangedDelegate();
}
