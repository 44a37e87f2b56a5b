/*
 * Collapses every node of the given tree viewer in one step, with repainting turned off during the
 * collapse.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.AbstractTreeViewer;

/**
 * Collapses every node of the navigator tree.
 */
public class CollapseAllAction extends Action {

	private final AbstractTreeViewer viewer;

	public CollapseAllAction(AbstractTreeViewer viewer) {
		super("Collapse All"); //$NON-NLS-1$
		this.viewer = viewer;
		setToolTipText("Collapse All"); //$NON-NLS-1$
	}

	public void run() {
		// Redraw is off so the tree is not repainted node by node; the finally block turns it back
		// on even if collapseAll throws.
		viewer.getControl().setRedraw(false);
		try {
			viewer.collapseAll();
		} finally {
			viewer.getControl().setRedraw(true);
		}
	}
}
