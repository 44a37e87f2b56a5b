package com.ibm.etools.mft.applib.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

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

	/**
	 * The files with the extension (without dot, e.g. "map") in the projects visible from the project
	 * (see getAllVisibleProjects). Folders that cannot be read contribute nothing.
	 */
	public static List<IResource> getAllVisibleFiles(String extension, IProject project, boolean includeReferencedLibraries) {
		List<IResource> files = new ArrayList<IResource>();
		for (IProject visible : getAllVisibleProjects(project, includeReferencedLibraries)) {
			if (visible.isAccessible())
				collectFiles(extension, visible, files);
		}
		return files;
	}

	private static void collectFiles(String extension, IContainer container, List<IResource> files) {
		try {
			for (IResource member : container.members()) {
				if (member instanceof IContainer)
					collectFiles(extension, (IContainer) member, files);
				else if (member instanceof IFile && extension.equalsIgnoreCase(member.getFileExtension()))
					files.add(member);
			}
		} catch (CoreException e) {
			// unreadable folder: nothing from it
		}
	}
}
