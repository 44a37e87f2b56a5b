/*
 * Facet uninstall delegate whose execute ignores all its arguments and returns without changing
 * the project, so uninstalling this facet runs no cleanup here.
 */
package com.ibm.etools.jsf.internal.wizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/*
 * Delegate on uninstall of a JSF Facet.
 * Does nothing.
 */
public class JsfBaseFacetUninstallDelegate implements IDelegate {

	public void execute(IProject project, IProjectFacetVersion fv,
			Object config, IProgressMonitor monitor) throws CoreException {
	}
}
