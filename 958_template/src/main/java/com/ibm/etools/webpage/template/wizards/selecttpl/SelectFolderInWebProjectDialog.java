/*
 * Folder-picking dialog whose tree starts at parentContainer, or at the whole workspace when
 * parentContainer is null. Its filter lets through only IFolder elements whose full-path string
 * contains the root container's full-path string; for example, /web/WebContent passes for a root
 * of /web. All other elements are hidden.
 */
package com.ibm.etools.webpage.template.wizards.selecttpl;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class SelectFolderInWebProjectDialog extends ElementTreeSelectionDialog {
	public SelectFolderInWebProjectDialog(Shell parent, final IContainer rootContainer, IContainer parentContainer) {
		super(
			parent,
			new WorkbenchLabelProvider(),
			new WorkbenchContentProvider());

		// Computed once in the constructor; rootContainer must be non-null here.
		final String myPathStr = rootContainer.getFullPath().toString();

		ViewerFilter filter = new ViewerFilter() {
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				if (element instanceof IFolder) {
					if (myPathStr != null) {
						IFolder folder = ((IFolder) element);
						String folderStr = folder.getFullPath().toString();
						if (folderStr.indexOf(myPathStr) >= 0) {
							return true;
						} else {
							return false;
						}

					} else {
						return false;
					}
				}
				return false;
			}
		};
		addFilter(filter);

		if (parentContainer == null) {
			setInput(ResourcesPlugin.getWorkspace());
		} else {
			setInput(parentContainer);
		}
	}
}
