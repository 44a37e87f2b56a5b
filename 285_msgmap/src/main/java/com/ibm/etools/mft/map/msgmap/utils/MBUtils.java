/*
 * Chooses the search path that scopes symbol lookups for a project. A plain project gets the
 * plugin's search path with its context set to that project. A project that is an application or
 * library, or belongs to one, gets a path limited to what that application or library can see.
 */
package com.ibm.etools.mft.map.msgmap.utils;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.search.ApplicationsLibraryVisibleArtifactsSearchPath;

import org.eclipse.core.resources.IProject;

public class MBUtils {
	/**
	 * This method will get an <code>ISearchPath</code> based on the kind of project passed.
	 */
	public static ISearchPath getSearchPath(IProject project) {
		ISearchPath path = null;
		
		if (!ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary(project) &&
			!ApplicationLibraryHelper.isApplicationOrLibraryProject(project)) {
			path = URIPlugin.getInstance().getSearchPath();
			path.setContextResource(project);
		}
		else {
			path = new ApplicationsLibraryVisibleArtifactsSearchPath(project);
		}
		
		return path;
	}
}
