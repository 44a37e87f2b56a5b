/*
 * Adds a portlet overlay icon to projects in the views that use this decorator. A Java project is
 * first unwrapped to its resource project. A project is decorated only when it is a non-binary
 * virtual component that has the jsr168.base or ibmportlet.base facet in any version.
 */
package com.ibm.etools.portlet.ui;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class PortletProjectDecorator extends LabelProvider implements
		ILightweightLabelDecorator 
{
	
	public final static String PORTLETAPP_DD_URI = "WEB-INF/portlet.xml"; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ILightweightDecorator#decorate(java.lang.Object,
	 *      org.eclipse.jface.viewers.IDecoration)
	 */
	public void decorate(Object element, IDecoration decoration) 
	{
		// Unwrapping lets Java projects and plain projects pass through the same check below.
		if (element instanceof IJavaProject)
			element = ((IJavaProject) element).getProject();

		if (element instanceof IProject)
		{
			IVirtualComponent c = ComponentCore.createComponent((IProject)element);
			// Projects with no component, or with a binary one, get no overlay. The facet check
			// runs last.
			if (c != null && (!c.isBinary()) && hasPortletFacet((IProject)element))
				decoration.addOverlay(PortletUIPlugin.getDefault().getImageDescriptor("ctool16/portlet_ovr")); //$NON-NLS-1$
		}
	}
	
	private boolean hasPortletFacet(IProject project)
	{
		try 
		{
			// Any failure while looking up facets or reading the project's facets is caught below,
			// and the result is then false.
			IProjectFacet jsr168Facet = ProjectFacetsManager.getProjectFacet("jsr168.base"); //$NON-NLS-1$
			IProjectFacet ibmPortletFacet = ProjectFacetsManager.getProjectFacet("ibmportlet.base"); //$NON-NLS-1$
			IFacetedProject fp = ProjectFacetsManager.create(project);
			Iterator it = fp.getProjectFacets().iterator();
			while (it.hasNext())
			{
				// The installed entries are facet versions; comparing their facets makes every
				// version of either facet count.
				IProjectFacet version = ((IProjectFacetVersion)it.next()).getProjectFacet();
				if (version.equals(jsr168Facet) || version.equals(ibmPortletFacet))
					return true;

			}
		} 
		catch (Exception e) 
		{
		}
		return false;
	}
}
