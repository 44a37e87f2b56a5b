package com.ibm.etools.jsf.wizard.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * Implements the facet delegate callback with an empty execute, so calling it changes nothing in
 * the project and uses none of its arguments.
 */
public class JsfBaseFacetUninstallDelegate
	implements IDelegate {

	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
	}

}
