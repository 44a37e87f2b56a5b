package com.ibm.etools.portlet.rpcadapter.core.internal.friend.util;

import com.ibm.etools.portlet.rpcadapter.RPCAdapterActivator;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Utility that works with WebSphere Application Server version on the server
 * targeted to a particular project and whether or not installed
 * project facet versions are compatible with the installed Web 2.0 FP versions
 *
 */

public class Web20FepProjectUtil extends AbstractWeb20Fep {
	
	/*** Methods for managing Web 2.0 FP specific to a project  ***/

	/** For a project, determine the most up to date version of the 
	 * Web 2.0 feature pack (FP) facet that can be installed on it.
	 * @param project
	 * @return
	 */
	public static Web20FepProjectFacetVersion getBestWeb20FepVersionToInstallForProject(IProject project) {	
		// Get the targeted runtimes for the project
		Set<IRuntime> runtimes = Web20FepRuntimeUtil.getProjectRuntimes(project);
		
		// Get the file paths for each of the targeted runtimes and see if the WAS Runtime version
		// is consistent with the Web 2.0 FP facet version
		return Web20FepRuntimeUtil.getBestVersionOfWeb2FePFacetVersionToInstall(runtimes);
	}

	/**
	 * Get the Web 2.0 FP facet version installed for the project or 
	 * null if not installed yet
	 * @param project
	 * @return
	 */
	public static Web20FepProjectFacetVersion getInstalledWeb20ProjectFacetVersion(IProject project) {

		// Stays null if the facet is not installed, its version string is not in the map, or the
		// project cannot be read.
		Web20FepProjectFacetVersion fepVersion = null;
		IProjectFacetVersion pfv = null;

		try {
			// The false argument means no faceted project is created for a plain project; the
			// result may then be null, which would throw here.
			IFacetedProject fproj = ProjectFacetsManager.create(project, false, new NullProgressMonitor());
			// VERSION_110 only supplies the facet id; every feature pack facet version shares it,
			// so whichever version is installed is returned.
			pfv = fproj.getInstalledVersion(ProjectFacetsManager.getProjectFacet(Web20FepProjectFacetVersion.VERSION_110.getId()));

			if (pfv != null) {
				String versionString = pfv.getVersionString();
				fepVersion = versionToProjectFacetWeb20FepMap.get(versionString);
			}			
		} catch (CoreException e) {
			// Errors are logged and swallowed, so callers see the same null as "not installed".
			RPCAdapterActivator.logException(e);
		}
		return fepVersion;	
	}


	/**
	 * Determine the version of the Web 2.0 FP installed for the primary runtime
	 * of the project that best matches the given Web 2.0 FP project facet version
	 * @param project
	 * @param facetVersion
	 * @return
	 */
	public static Web20FepServerVersion getInstalledVersionOfWeb2FeaturePackForFacet(IProject project, Web20FepProjectFacetVersion facetVersion){
		// Only the primary runtime is used, not every targeted runtime; it may be null when the
		// project has none.
		IRuntime runtime = Web20FepRuntimeUtil.getProjectPrimaryRuntimes(project);
		// The false flag means VERSION_NONE is returned rather than an installed but incompatible
		// version.
		return Web20FepRuntimeUtil.getInstalledVersionOfWeb2FeaturePackForFacet(runtime, facetVersion, false);
	}
}
