package com.ibm.etools.subuilder.mqudf.selectiondialog;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * The workspace tree of the file selection dialog: a message above the tree, files filtered by the
 * comma-separated suffix patterns (ViewerFileFilter); the listener hears each selection change.
 */
public class FileSelectionGroup {
	private TreeViewer viewer;

	public FileSelectionGroup(Composite parent, final Listener listener, String message, String filterPatterns) {
		if (message != null)
			new Label(parent, SWT.WRAP).setText(message);
		viewer = new TreeViewer(parent, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 300;
		data.widthHint = 320;
		viewer.getTree().setLayoutData(data);
		viewer.setContentProvider(new WorkbenchContentProvider());
		viewer.setLabelProvider(new WorkbenchLabelProvider());
		if (filterPatterns != null)
			viewer.addFilter(new ViewerFileFilter(filterPatterns));
		viewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		if (listener != null)
			viewer.addSelectionChangedListener(e -> listener.handleEvent(new Event()));
	}

	/** The full workspace path of the selected resource, or null when nothing is selected. */
	public IPath getResourceFullPath() {
		Object o = ((IStructuredSelection) viewer.getSelection()).getFirstElement();
		return o instanceof IResource ? ((IResource) o).getFullPath() : null;
	}

	public void setSelectedResource(IResource resource) {
		viewer.setSelection(new StructuredSelection(resource), true);
	}
}
