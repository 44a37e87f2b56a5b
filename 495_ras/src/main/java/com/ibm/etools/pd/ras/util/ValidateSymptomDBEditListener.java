package com.ibm.etools.pd.ras.util;

import org.eclipse.ui.IWorkbenchPart;

/**
 * The validate-edit listener of the symptom database editor.
 */
public class ValidateSymptomDBEditListener extends ValidateEditListener {

	public ValidateSymptomDBEditListener(IWorkbenchPart editor, ResourceStateValidatorImpl validator) {
		super(editor, validator);
	}
}
