package com.ibm.etools.pd.core;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

/**
 * The problem determination project explorer: a view holding the tree of trace objects
 * ({@link PDProjectViewer}) whose selection the trace views follow.
 */
public abstract class PDProjectExplorer extends ViewPart {

	private PDProjectViewer viewer;

	public void createPartControl(Composite parent) {
		viewer = new PDProjectViewer(parent);
		getSite().setSelectionProvider(viewer);
	}

	public void setFocus() {
		if (viewer != null) {
			viewer.getControl().setFocus();
		}
	}

	/** @return the explorer's tree, null before the view's controls are made */
	public PDProjectViewer getViewer() {
		return viewer;
	}
}
