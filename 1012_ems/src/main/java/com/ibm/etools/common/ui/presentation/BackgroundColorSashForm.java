package com.ibm.etools.common.ui.presentation;

import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;

/**
 * A sash form of an editor page; its sashes take the form's background color.
 */
public class BackgroundColorSashForm extends SashForm {

	public BackgroundColorSashForm(Composite parent, int style) {
		super(parent, style);
	}
}
