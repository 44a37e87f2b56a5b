package com.ibm.etools.mft.applib.utils;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.mft.applib.intf.IMBLibrary;
import com.ibm.etools.mft.applib.intf.MBResourceFactory;

/**
 * What a project in an application or library can see.
 */
public class ApplicationLibraryContentsHelper {

	/**
	 * The projects visible from the project: the application or library it is (or the first
	 * one referencing it) and its member projects, plus the member projects of the libraries it
	 * references when asked. Empty when no application or library holds the project.
	 */
	public static Set<IProject> getAllVisibleProjects(IProject project, boolean includeReferencedLibraries) {
		Set<IProject> result = new HashSet<IProject>();
		IProject appOrLib = ApplicationLibraryHelper.isApplicationOrLibraryProject(project) ? project
				: ApplicationLibraryHelper.getFirstApplicationOrLibraryReferencingProject(project);
		if (appOrLib == null)
			return result;
		result.add(appOrLib);
		result.addAll(MBResourceFactory.eINSTANCE.createMBApplicationOrLibrary(appOrLib).getAllMemberProjects());
		if (includeReferencedLibraries) {
			for (IMBLibrary library : ApplicationLibraryHelper.getAllLibrariesReferencedByProject(appOrLib)) {
				result.add(library.getProject());
				result.addAll(library.getAllMemberProjects());
			}
		}
		return result;
	}
}
