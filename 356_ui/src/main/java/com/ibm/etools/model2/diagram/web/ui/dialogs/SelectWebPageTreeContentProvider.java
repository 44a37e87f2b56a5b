package com.ibm.etools.model2.diagram.web.ui.dialogs;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.ImagePlugin;
import com.ibm.etools.image.extensible.FolderHandle;
import com.ibm.etools.model2.base.util.Model2Util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Content of the page tree of SelectWebPageTreeDialog: the input is a web project, its top level
 * is what its document root holds, and below that each folder's handles (folders and pages) from
 * the image.
 */
public class SelectWebPageTreeContentProvider implements ITreeContentProvider {

	private static final Object[] NONE = new Object[0];

	public Object[] getElements(Object inputElement) {
		if (!(inputElement instanceof IProject))
			return NONE;
		IVirtualComponent component = Model2Util.findComponent((IProject) inputElement);
		IPath rootPath = component == null ? null : Model2Util.getWorkspaceRelativeDocRootPath(component);
		IResource root = rootPath == null ? null : ResourcesPlugin.getWorkspace().getRoot().findMember(rootPath);
		if (root == null)
			return NONE;
		return getChildren(ImagePlugin.getImage().getHandle(root));
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof IHandle)
			return ((IHandle) parentElement).getChildren(null);
		return NONE;
	}

	public Object getParent(Object element) {
		return element instanceof IHandle ? ((IHandle) element).getParent() : null;
	}

	/** Only folders hold pages. */
	public boolean hasChildren(Object element) {
		return element instanceof FolderHandle && getChildren(element).length > 0;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
