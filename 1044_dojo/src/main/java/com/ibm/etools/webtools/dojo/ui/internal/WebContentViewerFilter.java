/*
 * Hides every tree element except folders and projects in web projects (those with the static or
 * dynamic web facet) that sit at or under one of the component's web root folders. The project
 * node itself passes when it also has the module core nature, so the user can drill down to the
 * web content.
 */
package com.ibm.etools.webtools.dojo.ui.internal;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Shows only web projects and containers inside their web content folders.
 */
public class WebContentViewerFilter extends ViewerFilter {

	private static final String JST_WEB = "jst.web";
	private static final String WST_WEB = "wst.web";
	private static final String MODULE_NATURE_ID = "org.eclipse.wst.common.modulecore.ModuleCoreNature"; //$NON-NLS-1$
	
	/**
	 * Whether each facet is known to the facet framework is looked up once per filter instance,
	 * and a project is only asked about a facet that is defined.
	 */
	private boolean fStaticWebProjectFacetDefined = ProjectFacetsManager.isProjectFacetDefined(WST_WEB);
	private boolean fDynamicWebProjectFacetDefined = ProjectFacetsManager.isProjectFacetDefined(JST_WEB);

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		boolean select = false;
		//only want to create decorator chain for valid resources
		if (element instanceof IContainer) {
			IResource resource = (IResource) element;
			IProject project = resource.getProject();
			
			try
			{
				
				boolean isWebProject = ( fStaticWebProjectFacetDefined && 
										 FacetedProjectFramework.hasProjectFacet(project, WST_WEB) ) ||
									   ( fDynamicWebProjectFacetDefined &&
										 FacetedProjectFramework.hasProjectFacet(project, JST_WEB) );
				
				if( isWebProject == true )
				{
				
					//valid if it's the project
					if( (resource.getType() == IResource.PROJECT) && (project.hasNature( MODULE_NATURE_ID)) )
					{
						select = true;
					}
					else
					{
						//or deeper if webroot path is prefix of resource path
						IVirtualComponent component = ComponentCore.createComponent(project);
						if( component != null ) 
						{
							// A component can map several folders onto its web root, so each one
							// is tested.
							IContainer[] webrootFolders =  component.getRootFolder().getUnderlyingFolders();
							
							for( int i = 0; i < webrootFolders.length; i++ )
							{
								IPath webrootFolderPath = webrootFolders[i].getFullPath();
								// OR-ing keeps the element once any root matches, and isPrefixOf
								// also matches the root itself, e.g. /proj/WebContent selects both
								// /proj/WebContent and /proj/WebContent/js.
								select |= webrootFolderPath.isPrefixOf( resource.getFullPath() );
							}
						}
					}
				}
			}
			catch (CoreException ce)
			{
				// A failed facet or nature lookup leaves the element hidden.
				ce.printStackTrace();
			}
		}
		return select;
	}

}
