package com.ibm.etools.emf.workbench.ui.custom.widgets;

import org.eclipse.swt.widgets.Composite;

/** A section of an editor page: a composite that redraws its controls from the model on refresh(). */
public abstract class ExtendedEditorPageSection extends Composite {

	public ExtendedEditorPageSection(Composite parent, int style) {
		super(parent, style);
	}

	/** Reloads the section's controls from the model. */
	public abstract void refresh();
}
