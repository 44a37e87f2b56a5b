package com.ibm.etools.mft.navigator.utils;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

/** .NET projects that a project depends on. */
public final class DotNETUtils {

	/** Name suffix of a project's own (private) .NET project, as the .NET app domain compiler strips it. */
	public static String DOTNET_PROJECT_SUFFIX = "_DotNET"; //$NON-NLS-1$

	private DotNETUtils() {
	}

	/**
	 * The names of the accessible .NET projects that the given project references (directly or
	 * not); a new list that the caller may change.
	 */
	public static List getAllDotNETDependencies(IProject project) {
		List result = new ArrayList();
		for (IProject p : getAllResolvedDotNETDependencies(project)) {
			result.add(p.getName());
		}
		return result;
	}

	/**
	 * The names to show for the given .NET project names of a project: the project's own .NET
	 * project (its name plus DOTNET_PROJECT_SUFFIX) is shown under the project's name, the others
	 * under their own names.
	 */
	public static List getAppDomainDisplayNames(String projectName, List dotNETProjectNames) {
		List result = new ArrayList();
		for (Object name : dotNETProjectNames) {
			if (name != null && name.equals(projectName + DOTNET_PROJECT_SUFFIX)) {
				result.add(projectName);
			} else {
				result.add(name);
			}
		}
		return result;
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

	/**
	 * The accessible projects of the workspace that reference (directly or not) the .NET project
	 * (app domain) of the given name; the reference counts even while that project does not exist
	 * or is closed.
	 */
	public static Set<IProject> getAllProjectsReferencingAppDomain(String appDomainName) {
		Set<IProject> result = new LinkedHashSet<IProject>();
		for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			if (!p.isAccessible() || p.getName().equals(appDomainName)) continue;
			for (IProject referenced : WorkspaceHelper.getAllReferencedProjects(p, true)) {
				if (referenced.getName().equals(appDomainName)) {
					result.add(p);
					break;
				}
			}
		}
		return result;
	}
}
