/*
 * Shows one workspace folder as a tree node with its name, the shared folder icon and its members
 * as children. It adapts to the folder for resource-based actions, and two instances are equal
 * when they wrap folders with the same workspace path, so a node rebuilt on refresh matches the
 * old one.
 */
package com.ibm.etools.mft.navigator.resource.element;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.IWorkbenchAdapter;

import com.ibm.etools.mft.navigator.AbstractTreeElement;

/**
 * Navigator element wrapping the project's IDL folder (CORBA interface files); its children are the folder's members.
 */
public class IDLFolder extends AbstractTreeElement {

	private final IFolder fFolder;

	public IDLFolder(IFolder folder) {
		fFolder = folder;
	}

	public ImageDescriptor getImageDescriptor() {
		return PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_FOLDER);
	}

	public Object[] getChildren() {
		try {
			// A CoreException, for example because the folder is gone or the project is closed,
			// gives an empty child list.
			return fFolder.members();
		} catch (CoreException e) {
			return new Object[0];
		}
	}

	public Object getParent() {
		// The owning project is returned even when the folder sits deeper in the project tree.
		return fFolder.getProject();
	}

	public String getText() {
		return fFolder.getName();
	}

	public IFolder getFolder() {
		return fFolder;
	}

	/**
	 * For IResource or IFolder the wrapped folder itself is returned, so resource actions act on
	 * it; the workbench adapter comes from the folder, which supplies its label and image. Any
	 * other type gives null.
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == IResource.class || adapter == IFolder.class)
			return fFolder;
		if (adapter == IWorkbenchAdapter.class)
			return fFolder.getAdapter(adapter);
		return null;
	}

	public boolean equals(Object other) {
		// Compares full workspace paths, not wrapper identity; hashCode uses the same path, so
		// both methods stay consistent when the element is used as a map or set key.
		return other instanceof IDLFolder && ((IDLFolder) other).fFolder.getFullPath().equals(fFolder.getFullPath());
	}

	public int hashCode() {
		return fFolder.getFullPath().hashCode();
	}
}
