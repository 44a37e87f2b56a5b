/*
 * Text field editor whose control uses the workbench's monospaced text font instead of the
 * parent's font. It reuses TextFieldEditor's construction and only swaps the font once the control
 * exists.
 */
package com.ibm.etools.wdz.uml.transform.ui.preferences;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class MonospaceTextFieldEditor extends TextFieldEditor {

	public MonospaceTextFieldEditor(String preferenceName, String labelText, Composite parent) {
		super(preferenceName, labelText, parent);
	}

	public MonospaceTextFieldEditor(String preferenceName, String labelText, int stringSize, int width, int height, int validation,
			Composite parent) {
		super(preferenceName, labelText, stringSize, width, height, validation, parent);
	}

	@Override
	protected Control createStringControl(Composite parent) {
		Control textField = super.createStringControl(parent);
		// Applied after the superclass sets the parent's font, so this font is the one that takes
		// effect.
		textField.setFont(JFaceResources.getTextFont());
		return textField;
	}
}
