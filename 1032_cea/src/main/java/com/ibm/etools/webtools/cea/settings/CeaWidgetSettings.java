/*
 * Reads CEA widget configuration values for an Eclipse project from its project-scoped preference
 * node "com.ibm.etools.webtools.cea", but only after checking that the project has the
 * "rad.cea.widgets" facet installed. Each public getter passes a fixed key to one private lookup,
 * which returns null when that key is unset. The version lookup adds a fallback: when no version
 * is stored, it probes the project and writes the found value back into the settings, so later
 * calls read it directly.
 */
package com.ibm.etools.webtools.cea.settings;

import com.ibm.etools.webtools.cea.internal.CeaWidgetInspector;
import com.ibm.etools.webtools.cea.internal.CeaWidgetPlugin;
import com.ibm.etools.webtools.cea.internal.nls.Messages;
import com.ibm.etools.webtools.cea.internal.settings.CeaWidgetSettingsWriter;
import com.ibm.etools.webtools.cea.version.CeaWidgetVersion;

import java.net.MalformedURLException;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Provides utility methods for getting configuration settigns of the CEA Widgets installed in a project.
 * 
 */
public class CeaWidgetSettings {

	public static String getCeaWidgetCSS(IProject project) throws CoreException{
		return getProjectCeaWidgetSetting(project, "cea-css" );	
	}
	
	public static String getCeaWidgetDijitCSS(IProject project) throws CoreException{
		return getProjectCeaWidgetSetting(project, "cea-dijit-css" );
	}
	
	public static String getCeaWidgetLoaderJS(IProject project) throws CoreException{
		return getProjectCeaWidgetSetting(project, "cea-bootstrap-js" );
	}
	
	/**
	 * The stored "cea-root" string is wrapped in an Eclipse path as it stands, with no further
	 * processing.
	 */
	public static IPath getCeaWidgetRoot(IProject project) throws CoreException, MalformedURLException{
		String s = getProjectCeaWidgetSetting(project, "cea-root" );
		return new Path (s);
	}

	public static String getCeaWidgetThemeCSS(IProject project) throws CoreException{
		return getProjectCeaWidgetSetting(project, "cea-theme-css" );
	}

	/**
	 * Returns the CEA Widget version stored in the project settings, probing the project
	 * for it when no setting is stored.
	 * @param project
	 * @return
	 */
	
	public static CeaWidgetVersion getCeaWidgetVersion(IProject project) {
		
		// get the widget version
		String ceaVersion = getCeaWidgetVersionAsString(project);
		
		// construct version object
		return new CeaWidgetVersion(ceaVersion);

	}
	
	/**
	 * Tries the stored setting first, then the project probe, then persists the probed value. Any
	 * CoreException, from a missing facet or a failed probe, is logged and swallowed, so the
	 * caller gets null instead of an exception.
	 */
	public static String getCeaWidgetVersionAsString(IProject project) {
		
		String ceaVersion = null;

		try {
			// read version string from local settings
			ceaVersion = getProjectCeaWidgetSetting(project, "cea-widget-version");
			
			if (ceaVersion == null) {
				// probe the project for the version string
				ceaVersion = CeaWidgetInspector.probeForCeaVersion(project);
				
				// A failed probe is raised as a CoreException so it reaches the same logging path
				// as facet errors and skips the persist step below.
				if (ceaVersion == null)
					throw new CoreException(new Status(Status.ERROR, "com.ibm.etools.webtools.cea", 
							NLS.bind(Messages.CeaWidgetSettings_MissingCeaVersion, 
							project.getName())));
				
				// cache the settings
				CeaWidgetSettingsWriter.persistDojoSettings(project,
						"cea-widget-version", ceaVersion);
			}
		} catch (CoreException e) {
			CeaWidgetPlugin.logException(e);
		}
		
		return ceaVersion;
	}
	
	/**
	 * Throws CoreException when the project cannot be seen as a faceted project or lacks the CEA
	 * facet. Otherwise it returns the stored value, or null when the key has never been written.
	 */
	private static String getProjectCeaWidgetSetting(IProject project, String name) throws CoreException{
		
		IFacetedProject fp = ProjectFacetsManager.create(project);
		if(fp == null)
			throw new CoreException(new Status(Status.ERROR, "com.ibm.etools.webtools.cea", NLS.bind(Messages.CeaWidgetSettings_Error_FacetNotInstalled, project.getName()))); //$NON-NLS-1$

		Set<IProjectFacetVersion> facets = fp.getProjectFacets();
		boolean found = false;
	    // Only the facet id is compared, so any installed version of the facet passes, and the
	    // scan stops at the first match.
	    for (IProjectFacetVersion facet : facets) {
			if(facet.getProjectFacet().getId().equals("rad.cea.widgets")){
				found = true;
				break;
			}        
	    }
	    if(!found)
			throw new CoreException(new Status(Status.ERROR, "com.ibm.etools.webtools.cea", NLS.bind(Messages.CeaWidgetSettings_Error_FacetNotInstalled, project.getName()))); //$NON-NLS-1$

		IScopeContext context = new ProjectScope(project);
		// Project scope means the value comes from this project's own settings, not from
		// workspace-wide or instance preferences.
		IEclipsePreferences pref = context.getNode("com.ibm.etools.webtools.cea");
		
		return pref.get(name, null);
	}
}
