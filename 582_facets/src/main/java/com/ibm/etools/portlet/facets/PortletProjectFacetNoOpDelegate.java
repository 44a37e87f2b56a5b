/*
 * Acts as a facet action delegate whose execute body is empty. Running the action for any portlet
 * facet version leaves the project untouched and never throws.
 */
package com.ibm.etools.portlet.facets;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class PortletProjectFacetNoOpDelegate implements IDelegate {

	public PortletProjectFacetNoOpDelegate() {
		super();
	}

	public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
	}

}
