package com.ibm.etools.ejb.ui.wizards;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

/**
 * A tree with check boxes to choose elements from (for example beans and their methods).
 */
public class TreeSelectionControl {

	protected CheckboxTreeViewer viewer;
	protected Object[] initialSelection;

	/**
	 * @param initialSelection elements checked when the input is set, or null
	 * @param contentProvider and labelProvider may be given later with setupTree
	 */
	public TreeSelectionControl(Composite parent, Object[] initialSelection, ITreeContentProvider contentProvider, ILabelProvider labelProvider,
			ICheckStateListener checkListener) {
		viewer = new CheckboxTreeViewer(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		this.initialSelection = initialSelection;
		if (checkListener != null)
			viewer.addCheckStateListener(checkListener);
		if (contentProvider != null && labelProvider != null)
			setupTree(contentProvider, labelProvider);
	}

	public void setupTree(ITreeContentProvider contentProvider, ILabelProvider labelProvider) {
		viewer.setContentProvider(contentProvider);
		viewer.setLabelProvider(labelProvider);
	}

	public void setInput(Object input) {
		viewer.setInput(input);
		if (initialSelection != null)
			viewer.setCheckedElements(initialSelection);
	}

	public StructuredViewer getViewer() {
		return viewer;
	}

	public Tree getTree() {
		return viewer.getTree();
	}

	/** The checked elements. */
	public Object[] getCheckedElements() {
		return viewer.getCheckedElements();
	}
}
