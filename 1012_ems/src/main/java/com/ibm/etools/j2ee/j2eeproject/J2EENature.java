package com.ibm.etools.j2ee.j2eeproject;

import org.eclipse.core.resources.IContainer;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaModelException;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.java.plugin.AbstractJavaMOFNatureRuntime;

/**
 * The nature of a J2EE module project: a Java project whose module content (classes and
 * META-INF) lies in its source folder.
 */
public abstract class J2EENature extends AbstractJavaMOFNatureRuntime {

	/** Whether the project is open and carries the nature of the given id. */
	public static boolean hasRuntime(IProject project, String natureId) {
		try {
			return project != null && project.isAccessible() && project.hasNature(natureId);
		} catch (CoreException e) {
			return false;
		}
	}

	/** The J2EE nature of the given id of the project, or null when it has none (or another kind). */
	public static J2EENature getRuntime(IProject project, String natureId) {
		try {
			if (project == null || !project.isAccessible())
				return null;
			IProjectNature nature = project.getNature(natureId);
			return nature instanceof J2EENature ? (J2EENature) nature : null;
		} catch (CoreException e) {
			return null;
		}
	}

	/** The EAR projects that reference this module project. */
	public EARNatureRuntime[] getReferencingEARProjects() {
		List list = new ArrayList();
		IProject[] referencing = project.getReferencingProjects();
		for (int i = 0; i < referencing.length; i++) {
			EARNatureRuntime ear = EARNatureRuntime.getRuntime(referencing[i]);
			if (ear != null)
				list.add(ear);
		}
		return (EARNatureRuntime[]) list.toArray(new EARNatureRuntime[list.size()]);
	}

	/** The folder module content is created in when the project has no source folder. */
	public abstract String getDefaultSourceFolderName();

	/**
	 * The module's source folder: the project's first source folder on its Java build path, else
	 * the default source folder.
	 */
	public IContainer getSourceFolder() {
		IJavaProject javaProject = getJavaProject();
		try {
			if (javaProject != null && javaProject.exists()) {
				IClasspathEntry[] entries = javaProject.getRawClasspath();
				for (int i = 0; i < entries.length; i++) {
					if (entries[i].getEntryKind() != IClasspathEntry.CPE_SOURCE)
						continue;
					IResource r = project.getWorkspace().getRoot().findMember(entries[i].getPath());
					if (r instanceof IContainer)
						return (IContainer) r;
				}
			}
		} catch (JavaModelException e) {
			// use the default folder
		}
		IFolder folder = project.getFolder(getDefaultSourceFolderName());
		return folder;
	}
}
