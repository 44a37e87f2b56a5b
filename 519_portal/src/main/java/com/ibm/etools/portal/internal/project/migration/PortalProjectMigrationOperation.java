/*
 * Migrates a portal project in two steps. It first installs version 6.0 of the web.portal facet if
 * the project lacks it. It then makes the portal's virtual component reference the component of
 * each referenced portlet project that it does not reference yet. A CoreException in the facet
 * step is logged and the reference step still runs, and migrate reports OK status either way.
 */
package com.ibm.etools.portal.internal.project.migration;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.portlet.PortletManager;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Migration Operation for Portal Project
 */
public class PortalProjectMigrationOperation extends AbstractMigration {
	
	private void addFacets(final IProject project){
		try {
			// Passing true converts the project to a faceted project if it is not one already.
			IFacetedProject facetedProject = ProjectFacetsManager.create(project, true, new NullProgressMonitor()); 
			IProjectFacet portalFacet = ProjectFacetsManager.getProjectFacet("web.portal");           //$NON-NLS-1$
			IProjectFacetVersion portalFacetVersion = portalFacet.getVersion("6.0");                  //$NON-NLS-1$
			// Installing only when the facet is absent keeps repeated migrations from reinstalling
			// it.
			if(!facetedProject.hasProjectFacet(portalFacetVersion)){
				facetedProject.installProjectFacet(portalFacetVersion, null, new NullProgressMonitor());
			}
		} catch (CoreException e) {
			// The exception is logged, not rethrown, so migrate still goes on to add component
			// references.
			PortalPlugin.getDefault().log(e); 
		}
	}
	
	private void addComponentReferences(final IProject project){
		IVirtualComponent portalComp = ComponentCore.createComponent(project);
		// A project with no virtual component has nothing to link, so this step ends here.
		if (portalComp == null) return;
		
		Set portletComponents = PortletManager.getInstance().getReferencedPortletComponents(portalComp);
		Set portletProjects = PortletManager.getInstance().getReferencedPortletProjects(project);
			
		for(final Iterator itr=portletProjects.iterator(); itr.hasNext();){
			IProject portletProj = (IProject)itr.next();
			IVirtualComponent portletComp = ComponentCore.createComponent(portletProj);
			// Skips projects without a component and components already referenced, so no
			// duplicate reference is added; if the referenced set is null, nothing is added at
			// all.
			if((portletComp != null) && (portletComponents != null) && !portletComponents.contains(portletComp)){
				PortletManager.getInstance().addReferencedPortletComponent(portalComp, portletComp);
			}				
		}
	}
	
	public List<IFile> getResourcesToChange(final IProject project, final IProgressMonitor monitor) {
		return null;
	}

	public IMigrationStatus migrate(final IProject project, final IProgressMonitor monitor) {
		addFacets(project);
		addComponentReferences(project);
		return new MigrationStatus(Status.OK_STATUS);
	}
}
