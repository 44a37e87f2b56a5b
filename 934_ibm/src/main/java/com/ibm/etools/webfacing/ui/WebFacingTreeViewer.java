/*
 * Tree viewer that can re-send its current selection to its selection listeners on demand, even
 * when the selection itself has not changed.
 */
package com.ibm.etools.webfacing.ui;

import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

public class WebFacingTreeViewer extends TreeViewer {

	private static final String copyRight = new String(
			"(C) Copyright Example Software 1999-2002 all rights reserved");

	public WebFacingTreeViewer(Tree tree) {
		super(tree);
	}

	public WebFacingTreeViewer(Composite parent) {
		super(parent);
	}

	/**
	 * Wraps the current selection in a new event and fires it straight to the listeners.
	 */
	public void updatePropertiesView(){

		SelectionChangedEvent event = new SelectionChangedEvent(this,getSelection());
		fireSelectionChanged(event);
	}
}
