/*
 * Handles removal of the facet by doing nothing: execute accepts its arguments and returns at
 * once.
 */
package com.ibm.etools.sdo.ui.internal.facets;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class SDOFacetUninstallDelegate implements IDelegate {

	/**
	 * Nothing is undone here, so the classpath container entry and the lib jars the install
	 * delegate adds stay in the project.
	 */
	public void execute(IProject project, IProjectFacetVersion fv,
			Object config, IProgressMonitor monitor) throws CoreException {

	}

}
