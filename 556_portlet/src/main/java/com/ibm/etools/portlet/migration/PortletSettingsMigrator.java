/*
 * Removes the portal classpath container from projects that are not yet valid portlet modules and,
 * when it was removed, assigns a default primary runtime and deletes the old portlet tag library.
 * migrate is the entry point: it creates the virtual component and calls adjustBuildpath, and only
 * on a true result does it run adjustTargetServer and then removeTLDFile. In projects with the WCM
 * nature, WCM_PLUGIN_VARIABLE entries are also replaced by four fixed jar entries. Core exceptions
 * are logged to the resources plug-in log rather than thrown.
 */
package com.ibm.etools.portlet.migration;

import com.ibm.etools.portlet.PortletArtifactEdit;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

public class PortletSettingsMigrator {
	
	private static final String WCM_NATURE_ID = "com.ibm.wcm.resource.wizards.wcpnature"; //$NON-NLS-1$
	private static final IPath PORTAL_CLASSPATH_CONTAINER = new Path("com.ibm.etools.portal.tools.PORTAL_CLASSPATH_CONTAINER"); //$NON-NLS-1$
	private static final IPath WCM_PLUGIN_VARIABLE = new Path("WCM_PLUGINDIR"); //$NON-NLS-1$
	private static final String DEFAULT_RUNTIME_ID = "wps.base.v61"; //$NON-NLS-1$

	/**
	 * Migrates the settings of a project that is not yet a valid portlet module.
	 * 
	 * @param project the project to migrate
	 * @return true if the project was a candidate for migration
	 */
	public boolean migrate(IProject project) {
		boolean removePortalContainer = false;
		
		IVirtualComponent component = ComponentCore.createComponent(project);
		// Any non-null component that is not a valid portlet module yields true, even if nothing
		// on the build path changed; valid modules and projects without a component yield false.
		if (component != null && !PortletArtifactEdit.isValidPortletModule(component)) {
			removePortalContainer = adjustBuildpath(project);
			if (removePortalContainer) {
				adjustTargetServer(project);
				
				// remove old portlet.tld file
				removeTLDFile(component);
			}
			return true;
		}
		return false;
	}
	
	private boolean adjustBuildpath(IProject project) {
		try {
			// A CoreException here or in any later step is logged, and the method then returns
			// false.
			boolean adjustWcmPath = project.hasNature(WCM_NATURE_ID);
			boolean portalContainerRemoved = false;
			boolean wcmPathRemoved = false;
			
			IJavaProject javaProject = JavaCore.create(project);
			if (javaProject != null) {
				IClasspathEntry[] cp = javaProject.getRawClasspath();
				List<IClasspathEntry> list = new ArrayList<IClasspathEntry>();
				// Builds a filtered copy of the raw classpath in its original order, matching only
				// the first path segment through uptoSegment(1). Container entries rooted at the
				// portal container are dropped and flagged, and in WCM projects so are variable
				// entries rooted at WCM_PLUGIN_VARIABLE.
				for (int i = 0; i < cp.length; i++) {
					if (IClasspathEntry.CPE_CONTAINER == cp[i].getEntryKind()) {
						if (PORTAL_CLASSPATH_CONTAINER.equals(cp[i].getPath().uptoSegment(1)))
							portalContainerRemoved = true;
						else
							list.add(cp[i]);
					} else if (adjustWcmPath && IClasspathEntry.CPE_VARIABLE == cp[i].getEntryKind()) {
						if (WCM_PLUGIN_VARIABLE.equals(cp[i].getPath().uptoSegment(1)))
							wcmPathRemoved = true;
						else
							list.add(cp[i]);
					} else {
						list.add(cp[i]);
					}
				}
				
				// The classpath is rewritten only when the portal container was found, so a
				// removed WCM variable alone changes nothing. The four WCM jars are added back
				// only when both kinds of entry were found.
				if (portalContainerRemoved) {
					if (wcmPathRemoved) {
						list.add(JavaCore.newVariableEntry(WCM_PLUGIN_VARIABLE.append("lib/pznruntime.jar"), null, null)); //$NON-NLS-1$
						list.add(JavaCore.newVariableEntry(WCM_PLUGIN_VARIABLE.append("lib/pznresources.jar"), null, null)); //$NON-NLS-1$
						list.add(JavaCore.newVariableEntry(WCM_PLUGIN_VARIABLE.append("lib/pznquery_src.jar"), null, null)); //$NON-NLS-1$
						list.add(JavaCore.newVariableEntry(WCM_PLUGIN_VARIABLE.append("lib/pzncmresource.jar"), null, null)); //$NON-NLS-1$
					}
					
					javaProject.setRawClasspath(list.toArray(new IClasspathEntry[list.size()]), null);
					return true;
				}
			}
		} catch (CoreException ce) {
			ResourcesPlugin.getPlugin().getLog().log(ce.getStatus());
		}
		return false;
	}
	
	private boolean adjustTargetServer(IProject project) {
		try {
			IFacetedProject fproject = ProjectFacetsManager.create(project);
			if (fproject == null)
				return false;
			// only set a runtime when the project has no primary runtime yet
			if (fproject.getPrimaryRuntime() != null)
				return false;

			// If no runtime with this fixed id is defined, the project keeps no primary runtime.
			IRuntime runtime = RuntimeManager.getRuntime(DEFAULT_RUNTIME_ID);
			if (runtime == null)
				return false;
			
			fproject.setPrimaryRuntime(runtime, null);
			
		} catch (CoreException ce) {
			ResourcesPlugin.getPlugin().getLog().log(ce.getStatus());
		}
		return false;
	}
	
	private void removeTLDFile(IVirtualComponent component) {
		IPath path = new Path("WEB-INF"); //$NON-NLS-1$
		// Resolves WEB-INF/tld/portlet.tld under the component root to its workspace file. The
		// delete forces past out-of-sync state and keeps no local history.
		IFile file = component.getRootFolder().getFile(path.append("tld").append("portlet.tld")).getUnderlyingFile(); //$NON-NLS-1$ //$NON-NLS-2$
		if (file.exists()) {
			try {
				file.delete(true, false, new NullProgressMonitor());
			} catch (CoreException ce) {
				ResourcesPlugin.getPlugin().getLog().log(ce.getStatus());
			}
		}
	}
}
