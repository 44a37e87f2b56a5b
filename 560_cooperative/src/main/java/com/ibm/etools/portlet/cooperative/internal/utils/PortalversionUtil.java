/*
 * Tells whether a project or runtime targets a given portal server version, and whether a project
 * has JSF 2.0. Each project overload gets the primary runtime from the facets manager and
 * delegates to the runtime overload. A CoreException is printed and answered with false. Each
 * runtime overload scans the runtime's components for the portal runtime type id and compares the
 * version string exactly.
 */
package com.ibm.etools.portlet.cooperative.internal.utils;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

public class PortalversionUtil {


	 public static boolean isPortal70Project(IRuntime runtime) {
		 for (Iterator i = runtime.getRuntimeComponents().iterator(); i.hasNext();) {
			
			IRuntimeComponent comp = (IRuntimeComponent) i.next();

			if("com.ibm.etools.portal.runtime".equals(comp.getRuntimeComponentType().getId())){ //$NON-NLS-1$
				if("7.0".equals(comp.getRuntimeComponentVersion().getVersionString()) || "7.0".equals(comp.getRuntimeComponentVersion().getVersionString()))//$NON-NLS-1$ //$NON-NLS-2$
					return true;
			}

		}
		return false;
	}

	 
	 public static boolean isPortal70Project(IProject project) {
		 try {
			 // The check uses only the project's primary runtime, so other targeted runtimes are
			 // ignored.
			 return isPortal70Project(ProjectFacetsManager.create(project).getPrimaryRuntime());
		 } catch (CoreException e) {
			 e.printStackTrace();
			 return false;
		 }
	 }
	
	 /**
	  * Same scan as the 7.0 check, but for the exact string "8.0".
	  */
	 public static boolean isPortal80Project(IRuntime runtime) {
		 for (Iterator i = runtime.getRuntimeComponents().iterator(); i.hasNext();) {
			  IRuntimeComponent comp = (IRuntimeComponent) i.next();
			 if("com.ibm.etools.portal.runtime".equals(comp.getRuntimeComponentType().getId())){ //$NON-NLS-1$
				 
               if("8.0".equals(comp.getRuntimeComponentVersion().getVersionString()) || "8.0".equals(comp.getRuntimeComponentVersion().getVersionString())) //$NON-NLS-1$ //$NON-NLS-2$
                   return true;
           
          }
		}
		return false;
	 }

	 public static boolean isPortal80Project(IProject project) {
		 try {
			 return isPortal80Project(ProjectFacetsManager.create(project).getPrimaryRuntime());
		 } catch (CoreException e) {
			 e.printStackTrace();
			 return false;
		 }
	 }

	 /**
	  * Delegates to the runtime overload below, returning false after printing any CoreException.
	  */
	 public static boolean isPortal61Project(IProject project) {
		 try {
			 return isPortal61Project(ProjectFacetsManager.create(project).getPrimaryRuntime());
		 } catch (CoreException e) {
			 e.printStackTrace();
			 return false;
		 }
	 }
	
	

	 public static boolean isPortal61Project(IRuntime runtime) {
			for (Iterator i = runtime.getRuntimeComponents().iterator(); i.hasNext();) {
				IRuntimeComponent comp = (IRuntimeComponent) i.next();

				if ("com.ibm.etools.portal.runtime".equals(comp.getRuntimeComponentType().getId())) { //$NON-NLS-1$
					// Two versions are accepted. Example: "6.1" and "6.1.7" return true, while
					// "6.1.5" returns false.
					if ("6.1".equals(comp.getRuntimeComponentVersion()//$NON-NLS-1$
							.getVersionString())
							|| "6.1.7".equals(comp.getRuntimeComponentVersion()//$NON-NLS-1$
									.getVersionString()))
						return true;
				}
			}
			return false;
		}
	 
	 /**
	  * Returns true at the first jst.jsf facet whose version string is exactly "2.0". For example,
	  * "2.1" gives false.
	  */
	 public static boolean isJSF20Project( IProject project ){
	     try {
            Set<IProjectFacetVersion> facets = ProjectFacetsManager.create( project ).getProjectFacets();
            for( Iterator iter = facets.iterator(); iter.hasNext(); ){
                IProjectFacetVersion version = ( IProjectFacetVersion ) iter.next();
                if( version.getProjectFacet().getId().equals( "jst.jsf" ) )
                {
                    if( version.getVersionString().equals( "2.0"))
                    {
                        return true;
                    }
                }
            }
        } catch( CoreException e ) {
            // The exception is printed and control falls through to false, matching the no-JSF-2.0
            // case.
            e.printStackTrace();
        }
        return false;
	 }
	 

}
