/*
 * Stand-in for the maker's RSE selection utilities (com.ibm.ftt.ui.rse.utils), which no registry serves:
 * added for the MFS editor (179_ui). Only the members the project calls are present. No z/OS host is
 * reachable, so the selection tree holds the workspace's projects and folders (local locations) only.
 */
package com.ibm.ftt.ui.rse.utils;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.internal.ui.view.SystemView;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/** A form to pick a folder (or a data set) in a tree of locations. */
public class RSESelectRemoteFolderForm {
	private final Object caller;
	private SystemView tree;
	private boolean showLocationPrompt = true;
	private Label prompt;

	/** The message file, the calling page or dialog and the form's options (files shown, multiple selection ...). */
	public RSESelectRemoteFolderForm(Object messageFile, Object caller, boolean option1, boolean option2, boolean option3,
			boolean option4, boolean option5) {
		this.caller = caller;
	}

	public Object getCaller() {
		return caller;
	}

	/** Makes the tree in the parent (folders only until the caller sets its provider); the tree's input is the workspace. */
	public Control createContents(Shell shell, Composite parent) {
		prompt = new Label(parent, SWT.NONE);
		prompt.setText("Location:"); //$NON-NLS-1$
		prompt.setVisible(showLocationPrompt);
		tree = new SystemView(parent, SWT.SINGLE | SWT.BORDER);
		tree.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		tree.setLabelAndContentProvider(new RSEViewLabelAndContentProvider(false));
		tree.setInput(ResourcesPlugin.getWorkspace().getRoot());
		return tree.getTree();
	}

	public SystemView getSystemTree() {
		return tree;
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		if (tree != null)
			tree.addSelectionChangedListener(listener);
	}

	public void setShowLocationPrompt(boolean show) {
		showLocationPrompt = show;
		if (prompt != null && !prompt.isDisposed())
			prompt.setVisible(show);
	}

	public Control getInitialFocusControl() {
		return tree == null ? null : tree.getTree();
	}

	/** The selected location, or null. */
	public Object getSelectedObject() {
		if (tree == null || tree.getTree().isDisposed())
			return null;
		return ((IStructuredSelection) tree.getSelection()).getFirstElement();
	}
}
