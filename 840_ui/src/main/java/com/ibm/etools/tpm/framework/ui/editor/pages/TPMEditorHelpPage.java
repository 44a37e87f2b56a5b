/*
 * Supplies a help details page that shows only a title and a description and holds no editable
 * data. It never reports itself dirty, rejects every input, builds no data model and leaves its
 * lifecycle hooks empty.
 */
package com.ibm.etools.tpm.framework.ui.editor.pages;

import com.ibm.etools.tpm.framework.transform.model.TransformParameter;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Details page for help info display.
 * 
 */
public class TPMEditorHelpPage extends AbstractTPMEditorDetailsPage {

	@Override
	public void createCustomContents(Composite parent, FormToolkit toolkit) {

		// The layout is set only when a toolkit is supplied; with a null toolkit the parent keeps
		// its existing layout.
		if (toolkit != null) {
			GridData gd = new GridData();
			GridLayout gl = new GridLayout();
			parent.setLayoutData(gd);
			parent.setLayout(gl);
		}
	}

	@Override
	public String getTitle() {
		return PageMessages.TPMEditorHelpPage_Title;
	}

	@Override
	public String getDescription() {
		return PageMessages.TPMEditorHelpPage_Description;
	}
			
	@Override
	public void dispose() {
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean setFormInput(TransformParameter input) {
		// Every input is rejected by returning false, so the page never holds a parameter.
		return false;
	}

	@Override
	public void setFocus() {
	}

	@Override
	public boolean isStale() {
		// The page always reports itself as stale, even though refresh does nothing.
		return true;
	}

	@Override
	public void refresh() {
	}

	@Override
	public void selectionChanged(IFormPart part, ISelection selection) {
	}

	@Override
	public TransformParameter createDataModel() {
		// Help has no backing model, so callers get null here and must handle it.
		return null;
	}

	@Override
	public void setDirty(boolean newState) {
	}

	@Override
	protected void update() {
	}


}
