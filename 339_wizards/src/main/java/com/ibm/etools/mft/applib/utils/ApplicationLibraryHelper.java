package com.ibm.etools.mft.applib.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

import com.ibm.etools.mft.applib.intf.IMBLibrary;
import com.ibm.etools.mft.applib.intf.MBResourceFactory;

/**
 * Finds the applications and libraries of the workspace: projects with the application or the
 * library nature (a project with both counts as an application).
 */
public class ApplicationLibraryHelper {

	public static final String APPLICATION_NATURE_ID = "com.ibm.etools.msgbroker.tooling.applicationNature"; //$NON-NLS-1$
	public static final String LIBRARY_NATURE_ID = "com.ibm.etools.msgbroker.tooling.libraryNature"; //$NON-NLS-1$
	public static final String SERVICE_NATURE_ID = "com.ibm.etools.msgbroker.tooling.serviceApplicationNature"; //$NON-NLS-1$

	/** True for an open project with the application or library nature. */
	public static boolean isApplicationOrLibraryProject(IProject project) {
		return hasNature(project, APPLICATION_NATURE_ID) || hasNature(project, LIBRARY_NATURE_ID);
	}

	/** True for an open project with the application nature. */
	public static boolean isApplicationProject(IProject project) {
		return hasNature(project, APPLICATION_NATURE_ID);
	}

	/** True for an open project with the library nature that is not an application. */
	public static boolean isLibraryProject(IProject project) {
		return hasNature(project, LIBRARY_NATURE_ID) && !hasNature(project, APPLICATION_NATURE_ID);
	}

	public static final String SHARED_LIBRARY_NATURE_ID = "com.ibm.etools.msgbroker.tooling.sharedLibraryNature"; //$NON-NLS-1$

	/** True for an open project with the shared library nature that is not an application. */
	public static boolean isSharedLibraryProject(IProject project) {
		return hasNature(project, SHARED_LIBRARY_NATURE_ID) && !hasNature(project, APPLICATION_NATURE_ID);
	}

	/** True for an open project with the integration service nature. */
	public static boolean isIntegrationServiceProject(IProject project) {
		return hasNature(project, SERVICE_NATURE_ID);
	}

	/** The open application and library projects of the workspace. */
	public static List<IProject> getAllApplicationsAndLibrariesInWorkspace() {
		List<IProject> result = new ArrayList<IProject>();
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects())
			if (isApplicationOrLibraryProject(project))
				result.add(project);
		return result;
	}

	/** The open library projects of the workspace (not those that are also applications). */
	public static List<IProject> getAllLibrariesInWorkspace() {
		List<IProject> result = new ArrayList<IProject>();
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects())
			if (hasNature(project, LIBRARY_NATURE_ID) && !hasNature(project, APPLICATION_NATURE_ID))
				result.add(project);
		return result;
	}

	/**
	 * The applications and libraries that reference the project, directly or through projects that
	 * are neither; null when there are none.
	 */
	public static List<IProject> getApplicationOrLibraryReferencingProject(IProject project) {
		Set<IProject> found = new HashSet<IProject>();
		collectReferencing(project, new HashSet<IProject>(), found);
		return found.isEmpty() ? null : new ArrayList<IProject>(found);
	}

	/**
	 * The project itself when it is an application or library, else the applications and libraries
	 * that reference it; null when there are none.
	 */
	public static List<IProject> getApplicationOrLibraryReferencingOrOwnProject(IProject project) {
		if (isApplicationOrLibraryProject(project)) {
			List<IProject> own = new ArrayList<IProject>();
			own.add(project);
			return own;
		}
		return getApplicationOrLibraryReferencingProject(project);
	}

	private static void collectReferencing(IProject project, Set<IProject> visited, Set<IProject> found) {
		if (project == null || !project.isOpen())
			return;
		for (IProject referencing : project.getReferencingProjects()) {
			if (!visited.add(referencing))
				continue;
			if (isApplicationOrLibraryProject(referencing))
				found.add(referencing);
			else
				collectReferencing(referencing, visited, found);
		}
	}

	private static boolean hasNature(IProject project, String natureId) {
		try {
			return project != null && project.isOpen() && project.hasNature(natureId);
		} catch (CoreException e) {
			return false;
		}
	}

	// Used by the flow tools' builders and search paths (com.ibm.etools.mft.uri, 187/188_mft).

	/** The nature id of message broker projects. */
	public static final String BROKER_PROJECT_NATURE_ID = "com.ibm.etools.msgbroker.tooling.messageBrokerProjectNature"; //$NON-NLS-1$

	/** True if the nature id is the application or the library nature. */
	public static boolean isLibraryOrApplicationNature(String natureId) {
		return APPLICATION_NATURE_ID.equals(natureId) || LIBRARY_NATURE_ID.equals(natureId);
	}

	/** True if an application or library references the project (directly or through other projects). */
	public static boolean doesProjectBelongToAnApplicationOrLibrary(IProject project) {
		return getApplicationOrLibraryReferencingProject(project) != null;
	}

	/** The first (by name) application or library referencing the project, or null. */
	public static IProject getFirstApplicationOrLibraryReferencingProject(IProject project) {
		return first(getApplicationOrLibraryReferencingProject(project));
	}

	/**
	 * The first (by name) application, library or message broker project that directly
	 * references the project, else the first application or library referencing it further up; null if none.
	 */
	public static IProject getFirstApplicationOrLibraryOrBrokerProjectReferencingProject(IProject project) {
		if (project == null || !project.isOpen())
			return null;
		List<IProject> direct = new ArrayList<IProject>();
		for (IProject referencing : project.getReferencingProjects())
			if (isApplicationOrLibraryProject(referencing) || hasNature(referencing, BROKER_PROJECT_NATURE_ID))
				direct.add(referencing);
		IProject found = first(direct);
		return found != null ? found : getFirstApplicationOrLibraryReferencingProject(project);
	}

	/** The libraries the project references, directly or through other referenced projects. */
	public static HashSet<IMBLibrary> getAllLibrariesReferencedByProject(IProject project) {
		HashSet<IMBLibrary> libraries = new HashSet<IMBLibrary>();
		for (IProject referenced : getReferencedProjectRecursively(project, new HashSet<IProject>()))
			if (isLibraryProject(referenced))
				libraries.add((IMBLibrary) MBResourceFactory.eINSTANCE.createMBApplicationOrLibrary(referenced));
		return libraries;
	}

	/**
	 * The open projects the project references, directly or through other referenced projects,
	 * leaving out those already in the given set (which is not changed).
	 */
	public static Set<IProject> getReferencedProjectRecursively(IProject project, Set<IProject> alreadyCollected) {
		Set<IProject> result = new HashSet<IProject>();
		List<IProject> todo = new ArrayList<IProject>();
		todo.add(project);
		Set<IProject> visited = new HashSet<IProject>();
		while (!todo.isEmpty()) {
			IProject current = todo.remove(todo.size() - 1);
			if (current == null || !visited.add(current) || !current.isOpen())
				continue;
			try {
				for (IProject referenced : current.getReferencedProjects()) {
					if (referenced.isOpen() && !alreadyCollected.contains(referenced) && !referenced.equals(project))
						result.add(referenced);
					todo.add(referenced);
				}
			} catch (CoreException e) {
				// no description: no references
			}
		}
		return result;
	}

	private static IProject first(List<IProject> projects) {
		if (projects == null || projects.isEmpty())
			return null;
		IProject first = projects.get(0);
		for (IProject p : projects)
			if (p.getName().compareTo(first.getName()) < 0)
				first = p;
		return first;
	}
}
