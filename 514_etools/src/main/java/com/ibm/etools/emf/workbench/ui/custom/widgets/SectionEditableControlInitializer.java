/*
 * Button layout for SectionEditableTable: buttonsOnRight puts a one-column button stack beside the
 * table instead of a three-column row below it, and hasEditButton adds Edit.
 */
package com.ibm.etools.emf.workbench.ui.custom.widgets;

/** Initializer of a section with a table and Add/Remove(/Edit) buttons. */
public class SectionEditableControlInitializer extends SectionControlInitializer {
	protected boolean buttonsOnRight;
	protected boolean hasEditButton;

	public SectionEditableControlInitializer() {
	}

	public SectionEditableControlInitializer(FormControlInitializer form) {
		super(form);
	}

	public boolean isButtonsOnRight() { return buttonsOnRight; }
	public void setButtonsOnRight(boolean b) { buttonsOnRight = b; }
	public boolean hasEditButton() { return hasEditButton; }
	public void setHasEditButton(boolean b) { hasEditButton = b; }
}
