/*
 * Supplies the viewer of an editable section as a tree viewer over a single-selection, scrolling
 * tree, with its height hint taken from getTreeHeightHint.
 */
package com.ibm.etools.common.ui.presentation;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * An editable section listing its objects in a tree.
 */
public abstract class SectionEditableTree extends SectionEditableCommon {

	public SectionEditableTree(Composite parent, int style, SectionEditableControlInitializer initializer) {
		super(parent, style, initializer);
	}

	public SectionEditableTree(Composite parent, int style, String title, String description, SectionEditableControlInitializer initializer) {
		super(parent, style, title, description, initializer);
	}

	protected StructuredViewer createViewer(Composite parent) {
		TreeViewer viewer = new TreeViewer(getWf().createTree(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL));
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// The height hint is in pixels; subclasses override getTreeHeightHint to change the
		// default of 100.
		data.heightHint = getTreeHeightHint();
		viewer.getControl().setLayoutData(data);
		return viewer;
	}

	protected int getTreeHeightHint() {
		return 100;
	}

	public TreeViewer getTreeViewer() {
		// The cast holds because createViewer makes a TreeViewer; the result is null before the
		// part control is created.
		return (TreeViewer) mainViewer;
	}
}
