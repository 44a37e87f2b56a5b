/*
 * Queries and changes Eclipse faceted-project metadata. projectHasFacet is the shared query: it
 * resolves a facet id, and optionally a version, through ProjectFacetsManager and reports whether
 * the project has it; isStaticWeb and isDynamicWeb wrap it for the two web facets. The deprecated
 * install path first picks a facet version from the feature pack installed on the project's
 * primary runtime, then submits an INSTALL action for that version, showing an error dialog if the
 * facet framework throws.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal;

import com.ibm.etools.portlet.rpcadapter.core.internal.friend.util.AbstractWeb20Fep;
import com.ibm.etools.portlet.rpcadapter.core.internal.friend.util.Web20FepRuntimeUtil;
import com.ibm.etools.portlet.rpcadapter.ui.internal.nls.Messages;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.internal.facets.FacetUtil;

/**
 * ProjectFacetsUtil
 */
public class ProjectFacetsUtil {
	
	/**
	 * Returns false rather than throwing when the facet id is undefined, the project is not
	 * faceted, or the requested version does not exist; a null facetVersion matches any installed
	 * version of the facet.
	 */
	public static boolean projectHasFacet(IProject project, String facetID, String facetVersion) throws CoreException {
		boolean hasFacet = false;
		
		if (ProjectFacetsManager.isProjectFacetDefined(facetID)) {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			if(facetedProject != null){
				IProjectFacet requiredFacet = ProjectFacetsManager.getProjectFacet(facetID);
				if (requiredFacet != null){
					if (facetVersion != null){
						IProjectFacetVersion requiredFacetVersion = requiredFacet.getVersion(facetVersion);
						if (requiredFacetVersion != null){
							hasFacet = facetedProject.hasProjectFacet(requiredFacetVersion);
						}
					} else {
						hasFacet = facetedProject.hasProjectFacet(requiredFacet);
					}
				}
			}
		} 
		
		return hasFacet;
	}
	
	public static boolean isStaticWeb(IProject project) {
		boolean isStaticWeb = false;
		
		try {
			// A CoreException is swallowed here, so a failed lookup reads as not static web.
			isStaticWeb = projectHasFacet(project, "wst.web", null); //$NON-NLS-1$
		} catch (CoreException e) {
		}
	    
		return isStaticWeb;
	}
	
	public static boolean isDynamicWeb(IProject project) {
		boolean isDynamicWeb = false;
		
		try {
			isDynamicWeb = projectHasFacet(project, "jst.web", null); //$NON-NLS-1$
		} catch (CoreException e) {
			// Unlike isStaticWeb, failures are printed to standard error before falling back to
			// false.
			e.printStackTrace();
		}
		
		return isDynamicWeb;
	}
	
	/**
	 * THIS METHOD SHOULD NOT BE CALLED ANYMORE!
	 */
	@Deprecated
	public static void installWeb2FeaturePackFacet(IProject project) {
		installFacet(project, "web2featurepack", determineFacetVersion(project), new NullProgressMonitor()); //$NON-NLS-1$
	}
	
	/**
	 * THIS METHOD SHOULD NOT BE CALLED ANYMORE!
	 */
	@Deprecated
	private static String determineFacetVersion(IProject project) {
		// Both defaults hold when the project is not faceted, has no primary runtime, or that
		// runtime has no server-core counterpart.
		String featurePackVersion = "1.0.0.1";
		String facetVersion = "1.0.0.1";
		IFacetedProject facetedProject = null;
		try {
			facetedProject = ProjectFacetsManager.create(project);
		}  catch (CoreException ce) {
			ce.printStackTrace();
		}
		
		if(facetedProject != null){
		
			IRuntime targetedRuntime = facetedProject.getPrimaryRuntime();
			
			if (targetedRuntime != null) {
				// The facet runtime is mapped to a server-core runtime so the feature pack version
				// installed on it can be queried.
				org.eclipse.wst.server.core.IRuntime wasRuntime = FacetUtil.getRuntime(targetedRuntime);
				
				if(wasRuntime!=null){
					featurePackVersion = Web20FepRuntimeUtil.getInstalledVersionOfWeb2FeaturePackForFacet(
							wasRuntime,
							AbstractWeb20Fep.Web20FepProjectFacetVersion.VERSION_1001,
							false
							).getVersion();
				}
			
			}
		}
		if(featurePackVersion.equals("1.0.0.0")) { //$NON-NLS-1$
			//fep 1.0 
			facetVersion = "1.0"; //$NON-NLS-1$
		} else {
			facetVersion = "1.0.0.1"; //$NON-NLS-1$
		}
		return facetVersion;
	}


/**
 * THIS METHOD SHOULD NOT BE CALLED ANYMORE!
 */
@Deprecated
private static boolean installFacet(IProject project, String facetName, String version, IProgressMonitor monitor){

		boolean isDefined = ProjectFacetsManager.isProjectFacetDefined(facetName);

		if (isDefined) {
			try {
				IFacetedProject facetedProject = ProjectFacetsManager.create(project, true, monitor);
				IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetName);
				if(facetedProject != null && facet != null)
				{
					// The return value becomes whether the facet declares the requested version.
					isDefined = facet.hasVersion(version);
					IProjectFacetVersion javafacetversion = facet.getVersion(version);
					Set actions = new HashSet();  
					// A single INSTALL action with no configuration object is applied through
					// modify under the given monitor.
					actions.add(new IFacetedProject.Action(IFacetedProject.Action.Type.INSTALL, javafacetversion, null));
					facetedProject.modify(actions,monitor);
				} else {
					isDefined = false;	
				}
			} catch (CoreException e) {
				// Display.getCurrent is null off the UI thread, so the default display then
				// supplies the shell for the error dialog.
				Display display= Display.getCurrent();
				if (display == null) {
					display = Display.getDefault();
				}
				MessageDialog.openError(display.getActiveShell(), Messages.ProjectFacetsUtil_facet_error, Messages.ProjectsFacetUtil_facet_error_desc);
				e.printStackTrace();
				isDefined = false;		
			}
		}
		return isDefined;
	}
	
	

}
