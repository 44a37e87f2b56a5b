/*
 * Two static helpers for the facet delegates: a facet-membership test and a lookup of a file
 * handle under a project's web content root.
 */
package com.ibm.etools.webtools.ajaxproxy.internal.facets;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class AjaxProxyFacetUtil {
	
	public static boolean hasFacet(IProject project, IProjectFacet facet){
		try{
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			Set facets = new HashSet();
			if (fProject != null) {
				facets = fProject.getProjectFacets();
				Iterator itr = facets.iterator();
				while (itr.hasNext()) {
					IProjectFacetVersion fv = (IProjectFacetVersion) itr.next();
					// Facets are compared by reference, not by id.
					if (fv.getProjectFacet() == facet) {
						return true;
					}
				}
			} 
		}catch (CoreException e) {
			e.printStackTrace();
		}
		// Also false when the project is not faceted or ProjectFacetsManager.create throws.
		return false;		
	}
	
	/**
	 * The path is taken relative to the web content root, such as /WEB-INF/lib/foo.jar; the handle
	 * is returned whether or not the file exists.
	 */
	public static IFile getJarFile(IProject project, String jarName){
		IVirtualComponent module = ComponentCore.createComponent(project);	
		IContainer rootFolder = module.getRootFolder().getUnderlyingFolder();	
		IFile jarFile = rootFolder.getFile(new Path(jarName));
		return jarFile;
	}

}
