package com.ibm.etools.pd.core;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * An action opening a problem determination view on a trace object (its mof object).
 */
public abstract class OpenPDViewAction extends Action {

	private EObject mofObject;

	protected OpenPDViewAction(String text) {
		super(text);
	}

	protected OpenPDViewAction(String text, ImageDescriptor image) {
		super(text, image);
	}

	/** @return the trace object the action opens a view on */
	public EObject getMofObject() {
		return mofObject;
	}

	/** Sets the trace object the action opens a view on. */
	public void setMofObject(EObject mofObject) {
		this.mofObject = mofObject;
	}
}
