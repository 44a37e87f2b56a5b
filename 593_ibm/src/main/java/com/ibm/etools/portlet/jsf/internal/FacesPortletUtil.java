/*
 * Tells whether a project's primary facet runtime holds a runtime component of a given type id at
 * an exact version string. The three static checks repeat one loop and differ only in the id and
 * version they compare. None of them keeps state, and a CoreException is printed and treated as no
 * match.
 */
package com.ibm.etools.portlet.jsf.internal;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

public class FacesPortletUtil {
	public static boolean isPortal60Project(IProject project)
	{
		try{
			IRuntime runtime = ProjectFacetsManager.create(project).getPrimaryRuntime();
			// Walks every component of the primary runtime and returns true at the first match.
			Iterator componentsIter = runtime.getRuntimeComponents().iterator();
			while(componentsIter.hasNext())
			{
				IRuntimeComponent component = (IRuntimeComponent)componentsIter.next();
				// Both the type id and the version string must be equal; a component versioned
				// "6.0.1" fails this test.
				if ("com.ibm.etools.portal.runtime".equals(component.getRuntimeComponentType().getId()) &&  //$NON-NLS-1$
					"6.0".equals(component.getRuntimeComponentVersion().getVersionString()))  //$NON-NLS-1$
				{
					return true;
				}
			}
		}
		catch(CoreException e)
		{
			// A failure to read the project's facets gives false, the same as finding no matching
			// component.
			e.printStackTrace();
		}
		return false;
	}
	public static boolean isWAS61Project(IProject project)
	{
		try{
			IRuntime runtime = ProjectFacetsManager.create(project).getPrimaryRuntime();
			Iterator componentsIter = runtime.getRuntimeComponents().iterator();
			while(componentsIter.hasNext())
			{
				IRuntimeComponent component = (IRuntimeComponent)componentsIter.next();
				// Checks a different runtime component type id than the portal checks, at version
				// "6.1".
				if ("com.ibm.ws.ast.st.runtime".equals(component.getRuntimeComponentType().getId()) &&  //$NON-NLS-1$
					"6.1".equals(component.getRuntimeComponentVersion().getVersionString()))  //$NON-NLS-1$
				{
					return true;
				}
			}
		}
		catch(CoreException e)
		{
			e.printStackTrace();
		}
		return false;
	}
	public static boolean isPortal51Project(IProject project)
	{
		try{
			IRuntime runtime = ProjectFacetsManager.create(project).getPrimaryRuntime();
			Iterator componentsIter = runtime.getRuntimeComponents().iterator();
			while(componentsIter.hasNext())
			{
				IRuntimeComponent component = (IRuntimeComponent)componentsIter.next();
				// Uses the same type id as isPortal60Project and only the version differs, so a
				// component at "6.0" fails here.
				if ("com.ibm.etools.portal.runtime".equals(component.getRuntimeComponentType().getId()) &&  //$NON-NLS-1$
					"5.1".equals(component.getRuntimeComponentVersion().getVersionString()))  //$NON-NLS-1$
				{
					return true;
				}
			}
		}
		catch(CoreException e)
		{
			e.printStackTrace();
		}
		return false;
	}
}
