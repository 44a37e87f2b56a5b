package com.ibm.etools.mft.navigator.utils;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;

/** .NET projects that a project depends on. */
public final class DotNETUtils {

	private DotNETUtils() {
	}

	/** The accessible .NET projects among all projects the given project references (directly or not). */
	public static Set<IProject> getAllResolvedDotNETDependencies(IProject project) {
		Set<IProject> result = new LinkedHashSet<IProject>();
		if (project == null || !project.isAccessible()) return result;
		for (IProject p : WorkspaceHelper.getAllReferencedProjects(project)) {
			if (p.isAccessible() && WorkspaceHelper.isDotNETProject(p)) result.add(p);
		}
		return result;
	}
}
