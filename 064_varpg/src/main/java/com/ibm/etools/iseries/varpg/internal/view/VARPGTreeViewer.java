package com.ibm.etools.iseries.varpg.internal.view;

import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

public class VARPGTreeViewer extends TreeViewer {

	/**
	 * Constructor for VARPGTreeViewer.
	 * @param parent
	 */
	public VARPGTreeViewer(Composite parent) {
		super(parent);
	}

	/**
	 * Constructor for VARPGTreeViewer.
	 * @param tree
	 */
	public VARPGTreeViewer(Tree tree) {
		super(tree);
	}

	/**
	 * Forces an update of the VARPG Properties view by mimicking
	 * a selection change on the VARPG Treeview, which nicely updates
	 * Properties.
	 */
	public void updatePropertiesView() {
		// Re-fires the current selection unchanged, so every selection listener, including the
		// view's status line update, runs again.
		SelectionChangedEvent event = new SelectionChangedEvent(this, getSelection());
		fireSelectionChanged(event);
	}

}
