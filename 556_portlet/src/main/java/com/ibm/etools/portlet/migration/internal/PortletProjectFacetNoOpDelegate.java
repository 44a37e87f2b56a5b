/*
 * Acts as a facet action delegate whose execute does nothing, so a facet bound to it changes no
 * project content beyond what the facet framework itself records.
 */
package com.ibm.etools.portlet.migration.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class PortletProjectFacetNoOpDelegate implements IDelegate {

	public PortletProjectFacetNoOpDelegate() {
		super();
	}

	public void execute(IProject project, final IProjectFacetVersion fv,
			final Object config, final IProgressMonitor monitor)
			throws CoreException {
		// do nothing
	}

}
