package com.ibm.etools.mft.navigator;

import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * Collects the files and folders of a namespace so that they can be deleted together.
 */
public class NamespaceDeletionElement implements IAdaptable {
	public final static String copyright = "Licensed Material - Property of Example Systems 5724-E11, 5724-E26 (c)Copyright Example Systems Inc. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.";
	private List fFiles;
	private List fFolders = new ArrayList(0); // IFolder

	public NamespaceDeletionElement() {
		fFiles = new ArrayList(0);
	}

	/*
	 * Get the files
	 */
	public List getFiles() {
		return fFiles;
	}

	/*
	 * Get the folders
	 */
	public List getFolders() {
		return fFolders;
	}

	/**
	 * Delete the namespace
	 * 
	 * @param monitor
	 * @throws CoreException
	 */
	public void delete(IProgressMonitor monitor) throws CoreException {
		// Delete the files
		Iterator it = fFiles.iterator();
		// Non-IFile entries in the list are skipped silently.
		while (it.hasNext()) {
			Object next = it.next();
			if (next instanceof IFile) {
				// Delete on disk
				IFile file = (IFile) next;
				// KEEP_HISTORY keeps the deleted contents in local history.
				file.delete(IResource.KEEP_HISTORY, monitor);
				NavigatorUtils.refactor(file, null, new SubProgressMonitor(monitor, 0));
			}
		}

		// Delete the folders if they are empty
		it = fFolders.iterator();
		while (it.hasNext()) {
			Object next = it.next();
			if (next instanceof IFolder) {
				IFolder folderToDelete = (IFolder) next;
				// The first non-empty folder ends the whole loop, so no folder after it is
				// deleted. The list is filled innermost first by addNamespaceFolders, so parents
				// that still hold the surviving folder are left in place.
				if (folderToDelete.members().length != 0) {
					break;
				}
				folderToDelete.delete(IResource.KEEP_HISTORY, monitor);
				NavigatorUtils.refactor(folderToDelete, null, new SubProgressMonitor(monitor, 0));
			}
		}

	}

	/**
	 * Add all the files in a namespace so that they can be deleted.
	 * 
	 * @param namespaceChildren
	 *            the files to add
	 */
	public List addAllNamespaceFiles(List namespaceChildren) {
		// Null input leaves the file list unchanged and returns null instead of the list.
		if (namespaceChildren == null)
			return null;
		fFiles.addAll(namespaceChildren);
		return fFiles;
	}

	/**
	 * All the folders for a namespace - used for deletion
	 * 
	 * @param parent
	 */
	public List addNamespaceFolders(NamespaceElement parent) {
		if (parent == null) {
			return null;
		}
		IContainer currentContainer = parent.getAdaptedResource();
		// Walks up from the namespace folder, adding each ancestor until the project is reached;
		// the project itself is never added. For example, project/a/b adds b, then a.
		while (currentContainer != null && currentContainer.getType() != IResource.PROJECT) {
			fFolders.add(currentContainer);
			currentContainer = currentContainer.getParent();
		}
		return fFolders;
	}

	/**
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		// Only IResource is offered, and it is the innermost namespace folder, or null if no
		// folders were added.
		if (adapter != IResource.class) {
			return null;
		} else if ((fFolders != null && fFolders.size() > 0)) {
			return fFolders.get(0);
		} else {
			return null;
		}
	}

}
