/*
 * Written for this build: the BAR tools' workspace helper (com.ibm.etools.mft.bar.util),
 * with the members its callers use.
 */
package com.ibm.etools.mft.bar.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class WorkbenchUtil {

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	public static IWorkspaceRoot getWorkspaceRoot() {
		return getWorkspace().getRoot();
	}

	/** The workspace file at a workspace-relative path. */
	public static IFile getFile(IPath path) {
		return getWorkspaceRoot().getFile(path);
	}

	/** The file beside the given one with the same name and the given extension ("a/b.xyz", "abc" gives "a/b.abc"); it may not exist. */
	public static IFile getABCFileFromXYZFile(IFile file, String extension) {
		return getFile(file.getFullPath().removeFileExtension().addFileExtension(extension));
	}

	/** The resource at a workspace path ("/project/folder/file"), or null when none exists. */
	public static IResource getResource(String workspacePath) {
		if (workspacePath == null) return null;
		return getWorkspaceRoot().findMember(new Path(workspacePath));
	}

	/** The project named by the first segment of a workspace path. */
	public static IProject getProject(String workspacePath) {
		IPath path = new Path(workspacePath);
		if (path.segmentCount() == 0) return null;
		return getWorkspaceRoot().getProject(path.segment(0));
	}

	/** Adds the files under resource (itself if a file) whose extension is extension (any if null). */
	public static void findChildFiles(IResource resource, List result, String extension) {
		if (resource == null || !resource.isAccessible()) return;
		if (resource.getType() == IResource.FILE) {
			if (extension == null || extension.equalsIgnoreCase(resource.getFileExtension())) {
				result.add(resource);
			}
			return;
		}
		try {
			IResource[] members = ((IContainer) resource).members();
			for (int i = 0; i < members.length; i++) {
				findChildFiles(members[i], result, extension);
			}
		} catch (CoreException e) {
			BARTrace.error("findChildFiles: " + resource, e); //$NON-NLS-1$
		}
	}

	/** The files under resource with the given extension (all if null). */
	public static List getChildrenFiles(IResource resource, String extension) {
		List result = new ArrayList();
		findChildFiles(resource, result, extension);
		return result;
	}

	/** The given projects and every project they reference, directly or not. */
	public static Set getDownProjects(Set projects) {
		Set result = new HashSet();
		LinkedList todo = new LinkedList(projects);
		while (!todo.isEmpty()) {
			Object o = todo.removeFirst();
			if (!(o instanceof IProject)) continue;
			IProject p = (IProject) o;
			if (!result.add(p) || !p.isAccessible()) continue;
			try {
				IProject[] refs = p.getReferencedProjects();
				for (int i = 0; i < refs.length; i++) todo.add(refs[i]);
			} catch (CoreException e) {
				BARTrace.error("getDownProjects: " + p.getName(), e); //$NON-NLS-1$
			}
		}
		return result;
	}

	/** Creates an empty file (and the folders above it) when it does not exist. */
	public static void createEmptyNewFile(IProgressMonitor monitor, IFile file) throws CoreException {
		if (file.exists()) return;
		createEmptyNewFolder(monitor, file.getParent());
		file.create(new java.io.ByteArrayInputStream(new byte[0]), true, monitor);
	}

	/** Creates a folder and the folders above it when they do not exist. */
	public static void createEmptyNewFolder(IProgressMonitor monitor, IContainer container) throws CoreException {
		if (container == null || container.exists() || container.getType() != IResource.FOLDER) return;
		createEmptyNewFolder(monitor, container.getParent());
		((IFolder) container).create(true, true, monitor);
	}

	/** The first element of a structured selection, or null. */
	public static Object getSelection(ISelection selection) {
		if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
			return ((IStructuredSelection) selection).getFirstElement();
		}
		return null;
	}

	/** Turns the workspace's automatic build off. */
	public static void disableBuilder() throws CoreException {
		setAutoBuilding(false);
	}

	/** Turns the workspace's automatic build on. */
	public static void enableAutoBuild() throws CoreException {
		setAutoBuilding(true);
	}

	private static void setAutoBuilding(boolean on) throws CoreException {
		IWorkspaceDescription description = getWorkspace().getDescription();
		if (description.isAutoBuilding() != on) {
			description.setAutoBuilding(on);
			getWorkspace().setDescription(description);
		}
	}

	/**
	 * The workbench's shared image for a status severity: the error, warning or information task
	 * image; null for any other severity (OK, CANCEL), which has no image.
	 */
	public static ImageDescriptor getStatusImageDescriptor(int severity) {
		String key;
		switch (severity) {
		case IStatus.ERROR:
			key = ISharedImages.IMG_OBJS_ERROR_TSK;
			break;
		case IStatus.WARNING:
			key = ISharedImages.IMG_OBJS_WARN_TSK;
			break;
		case IStatus.INFO:
			key = ISharedImages.IMG_OBJS_INFO_TSK;
			break;
		default:
			return null;
		}
		return PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(key);
	}

	/** The active workbench window, or null when there is none. */
	public static IWorkbenchWindow getActiveWorkbenchWindow() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	}

	/** The shell of the active workbench window, or null when there is no active window. */
	public static Shell getActiveWorkbenchShell() {
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		return window != null ? window.getShell() : null;
	}

	/** The active page of the active workbench window, or null when there is no active window. */
	public static IWorkbenchPage getActivePage() {
		IWorkbenchWindow window = getActiveWorkbenchWindow();
		return window != null ? window.getActivePage() : null;
	}
}
