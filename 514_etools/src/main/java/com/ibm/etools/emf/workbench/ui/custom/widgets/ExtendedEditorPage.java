package com.ibm.etools.emf.workbench.ui.custom.widgets;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;

/** A page of a multi-page descriptor editor, contributed by a page factory. */
public abstract class ExtendedEditorPage extends Composite {
	protected FormControlInitializer formInitializer;

	public ExtendedEditorPage(Composite parent, int style, FormControlInitializer initializer) {
		super(parent, style);
		this.formInitializer = initializer;
		addDisposeListener(e -> onDispose());
	}

	/** Whether the page shows the selected model object (so the editor can switch to it). */
	public boolean canSelect(IStructuredSelection selection) {
		return false;
	}

	/** Selects a model object in the page's sections. */
	public void setSelection(ISelection selection, boolean reveal) {
	}

	/** Reloads the page's sections from the model. */
	public void refresh() {
	}

	protected void onDispose() {
	}
}
