/*
 * Deletes WEB-INF/lib/commons-codec-1.3.jar from a project after a facet event for jst.jaxrs. This
 * happens only if the project has that facet, the jar exists and the workspace allows it to be
 * edited. The listener does not check the event type itself.
 */
package com.ibm.etools.webtools.ajaxproxy.internal.facets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectEvent;
import org.eclipse.wst.common.project.facet.core.events.IFacetedProjectListener;
import org.eclipse.wst.common.project.facet.core.events.IProjectFacetActionEvent;

/**
 * Removes the commons-codec jar from the project once the JAX-RS facet is present.
 */
public class JAXRSFacetedProjectListener implements IFacetedProjectListener {



	public void handleEvent(IFacetedProjectEvent e) {
		// The cast requires that only facet action events reach this listener; any other kind
		// raises ClassCastException.
		IProjectFacetActionEvent event = (IProjectFacetActionEvent) e;
		IProjectFacet projectFacet = event.getProjectFacet();
		if (projectFacet.getId().equals("jst.jaxrs")){
			IProject project = event.getProject().getProject();
    	   
			 IProjectFacet jaxrsFacet = ProjectFacetsManager.getProjectFacet("jst.jaxrs");
    	   
			// Checks the project's current facets as well as the event, so the jar is removed only
			// while JAX-RS is actually present.
			if (AjaxProxyFacetUtil.hasFacet(project, jaxrsFacet)){
				IFile jarFile = AjaxProxyFacetUtil.getJarFile(project, "/WEB-INF/lib/commons-codec-1.3.jar");
				if (jarFile.exists()){
					// Check to see if the jar file is writable.
		    	   	IStatus status = ResourcesPlugin.getWorkspace().validateEdit(
					    		  new IFile[] { jarFile }, null);
				    	 
					// If the edit is refused, the jar is left in place without any report.
					if (status.isOK()){
						try {
							jarFile.delete(true, new NullProgressMonitor());
						} catch (CoreException ex) {
							// A failed delete is only printed, and the handler returns normally.
							ex.printStackTrace();
						}
					}
				}
			}
    	   
		}

	}
}
