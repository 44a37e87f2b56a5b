package com.ibm.etools.mft.builder.ui.internal.actions;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceTreeViewer;

/**
 * The workbench's copy of resources and files, for the builder navigator: what it copys ends up
 * selected and shown in the navigator's tree.
 */
public class CopyFilesAndFoldersOperation extends org.eclipse.ui.actions.CopyFilesAndFoldersOperation {

	private final ResourceTreeViewer viewer;

	public CopyFilesAndFoldersOperation(Shell shell, ResourceTreeViewer viewer) {
		super(shell);
		this.viewer = viewer;
	}

	public IResource[] copyResources(IResource[] resources, IContainer destination) {
		IResource[] result = super.copyResources(resources, destination);
		reveal(result);
		return result;
	}

	private void reveal(IResource[] resources) {
		if (viewer != null && resources != null && resources.length > 0 && viewer.getControl() != null
				&& !viewer.getControl().isDisposed()) {
			viewer.refresh();
			viewer.setSelection(new StructuredSelection(resources), true);
		}
	}
}
