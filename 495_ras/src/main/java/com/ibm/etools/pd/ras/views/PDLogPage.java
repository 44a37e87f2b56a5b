/*
 * Page that shows one object's log with the role "was". It builds, initializes and disposes its
 * LogViewerUI in the same way as MessageLogPage. The one difference is in update: the tree is
 * refreshed only when the flag is false. createControl must run first, because getControl,
 * setFocus and refreshPage use the view directly.
 */
package com.ibm.etools.pd.ras.views;

import com.ibm.etools.pd.core.adapter.TraceViewer;
import com.ibm.etools.pd.core.adapter.TraceViewerPage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class PDLogPage extends TraceViewerPage {
	protected LogViewerUI _view;

	public PDLogPage(EObject mofObject, TraceViewer viewer) {
		super(mofObject, viewer);
	}

	public void createControl(Composite parent) {
		_view = new LogViewerUI(parent, this, "was");
		_view.initialize();
		makeActions();
	}

	public void dispose() {
		// The superclass is disposed before the view.
		super.dispose();
		if (_view != null) {
			_view.dispose();
		}
		super._mofObject = null;
		_view = null;
	}

	public Control getControl() {
		return ((LogViewerUI) _view).getControl();
	}

	public LogViewerUI getView() {
		return (LogViewerUI) _view;
	}

	public void makeActions() {
		super._viewer.makeActions();
	}

	public void refreshPage() {
		getView().refresh();
	}

	/**
	 * Sets the focus to the page
	 */
	public void setFocus() {
		_view.getControl().setFocus();
	}

	// based on this flag the viewer pane content has to be updated or not.
	public void update(boolean updateFlag) {
		// Example: update(false) refreshes the tree with redraw held off, while update(true) does
		// nothing.
		if (_view != null && !updateFlag) {
			_view.update();
		}
	}

	public void selectionChanged() {
		getView().selectionChanged();
	}

}
