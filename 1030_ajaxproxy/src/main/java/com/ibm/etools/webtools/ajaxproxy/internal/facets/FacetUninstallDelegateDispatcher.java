/*
 * Supplies the uninstall form of the facet delegate dispatcher: it reports UNINSTALL as its
 * delegate type and, by default, passes the project, facet version, config and monitor on to a new
 * AjaxProxyFacetUninstallDelegate.
 */
package com.ibm.etools.webtools.ajaxproxy.internal.facets;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class FacetUninstallDelegateDispatcher extends FacetDelegateDispatcher {
	private static final String UNINSTALL = "UNINSTALL";

	@Override
	public void executeDefaultDelegate(IProject project,
			IProjectFacetVersion fv, Object config, IProgressMonitor monitor)
			throws CoreException {

		 // A new delegate is made on every call, and any CoreException it throws reaches the
		 // caller.
		 AjaxProxyFacetUninstallDelegate sup = new AjaxProxyFacetUninstallDelegate();
		 sup.execute(project, fv, config, monitor);
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.ajaxproxy.internal.facets.FacetDelegateDispatcher#getDelegateType()
	 */
	@Override
	public String getDelegateType() {
		return UNINSTALL;
	}
	
}
