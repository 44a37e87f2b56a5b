// Stand-in for the MSL XML tools' workbench helpers (com.ibm.msl.xml.ui.xpath, held by no part): the workspace,
// files by extension and projects with the projects they reference. Only the members the built callers use.
package com.ibm.msl.xml.ui.xpath.internal.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/** Workspace helpers used by the XPath builder code of this part. */
public class WorkbenchUtil {

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public static IWorkspaceRoot getWorkspaceRoot() {
		return getWorkspace().getRoot();
	}

	/** Adds to list every file under resource (itself included) whose extension is ext. */
	public static void findChildFiles(IResource resource, List list, String ext) throws CoreException {
		if (resource instanceof IFile) {
			if (ext == null || ext.equalsIgnoreCase(resource.getFileExtension())) {
				list.add(resource);
			}
		} else if (resource instanceof IContainer && resource.isAccessible()) {
			IResource[] members = ((IContainer) resource).members();
			for (int i = 0; i < members.length; i++) {
				findChildFiles(members[i], list, ext);
			}
		}
	}

	/** The given projects plus every project they reference, directly or indirectly. */
	public static Set getDownProjects(Collection projects) {
		Set result = new HashSet();
		LinkedList todo = new LinkedList(projects);
		while (!todo.isEmpty()) {
			IProject project = (IProject) todo.removeFirst();
			if (project == null || !result.add(project) || !project.isAccessible()) {
				continue;
			}
			try {
				IProject[] refs = project.getReferencedProjects();
				for (int i = 0; i < refs.length; i++) {
					todo.add(refs[i]);
				}
			} catch (CoreException e) {
				// an unreadable project description adds no references
			}
		}
		return result;
	}
}
