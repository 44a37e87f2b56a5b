/*
 * Shows one workspace folder as a tree node: its label is the folder name, its icon is the shared
 * folder image, its children are the folder's members and its parent is the owning project. No
 * equals or hashCode is declared here, so equality comes from AbstractTreeElement.
 */
package com.ibm.etools.mft.navigator.resource.element;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

import com.ibm.etools.mft.navigator.AbstractTreeElement;

/**
 * Navigator element wrapping a project's adapter folder (adapter files); its children are the folder's members.
 */
public class AdapterFolder extends AbstractTreeElement {

	private final IFolder fFolder;

	public AdapterFolder(IFolder folder) {
		fFolder = folder;
	}

	public ImageDescriptor getImageDescriptor() {
		return PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_FOLDER);
	}

	public Object[] getChildren() {
		try {
			// If members() fails, for example because the folder no longer exists, the node shows
			// no children instead of an error.
			return fFolder.members();
		} catch (CoreException e) {
			return new Object[0];
		}
	}

	public Object getParent() {
		// The parent is the project, not the folder's direct container, so a nested folder still
		// hangs under its project.
		return fFolder.getProject();
	}

	public String getText() {
		return fFolder.getName();
	}

	public IFolder getFolder() {
		return fFolder;
	}
}
