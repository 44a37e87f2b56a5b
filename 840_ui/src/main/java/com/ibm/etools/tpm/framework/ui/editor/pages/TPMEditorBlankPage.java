/*
 * Keeps no state and builds no controls, so the details area stays empty. It never reports itself
 * dirty or stale, and every commit and refresh does nothing.
 */
package com.ibm.etools.tpm.framework.ui.editor.pages;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.IManagedForm;

/**
 * The details page shown for elements no transform has a page for: it shows nothing.
 */
public class TPMEditorBlankPage implements IDetailsPage {

	public void initialize(IManagedForm form) {
	}

	public void createContents(Composite parent) {
	}

	public void dispose() {
	}

	public boolean isDirty() {
		return false;
	}

	public void commit(boolean onSave) {
	}

	public boolean setFormInput(Object input) {
		// Returning false tells the managed form that this page did not take the input.
		return false;
	}

	public void setFocus() {
	}

	public boolean isStale() {
		return false;
	}

	public void refresh() {
	}

	public void selectionChanged(IFormPart part, ISelection selection) {
	}
}
