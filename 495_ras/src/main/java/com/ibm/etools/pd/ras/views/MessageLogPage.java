/*
 * Page that shows one object's message log. createControl builds a LogViewerUI with the role
 * "message", initializes it, then asks the owning viewer to set up its actions. createControl must
 * run before getControl, setFocus, refreshPage or selectionChanged, because they call the view
 * directly.
 */
package com.ibm.etools.pd.ras.views;

import com.ibm.etools.pd.core.adapter.TraceViewer;
import com.ibm.etools.pd.core.adapter.TraceViewerPage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class MessageLogPage extends TraceViewerPage {
	protected LogViewerUI _view;

	/**
	 * Constructor for MessageLogPage.
	 */
	public MessageLogPage(EObject mofObject, TraceViewer viewer) {
		super(mofObject, viewer);
	}

	public void createControl(Composite parent) {
		_view = new LogViewerUI(parent, this, "message");
		_view.initialize();
		makeActions();
	}

	public void dispose() {
		// The superclass is disposed first, then the view; the object and the view references are
		// cleared last.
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
		// Forwards to the owning viewer, whose makeActions acts only on the first call.
		super._viewer.makeActions();

	}

	public void refreshPage() {
		getView().refresh();
	}

	/**
	 * @see TraceViewerPage#setFocus()
	 */
	public void setFocus() {
		_view.getControl().setFocus();
	}
	// the flag is ignored; the view is always updated
	public void update(boolean updateFlag) {
		if (_view != null) {
			_view.update();
		}
	}
	public void selectionChanged()
	{
		getView().selectionChanged();
	}
	
}
