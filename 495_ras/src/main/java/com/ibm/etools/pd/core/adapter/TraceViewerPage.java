package com.ibm.etools.pd.core.adapter;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.ui.part.Page;

/**
 * A page of a {@link TraceViewer}: what the view shows of one trace object.
 */
public abstract class TraceViewerPage extends Page {

	protected EObject _mofObject;
	protected TraceViewer _viewer;

	public TraceViewerPage(EObject mofObject, TraceViewer viewer) {
		_mofObject = mofObject;
		_viewer = viewer;
	}

	/** @return the trace object the page shows */
	public EObject getMOFObject() {
		return _mofObject;
	}

	/**
	 * Shows the trace object's current data again; updateFlag tells the page whether its
	 * navigation (the tree or the selection it starts from) is to be rebuilt too.
	 */
	public abstract void update(boolean updateFlag);
}
