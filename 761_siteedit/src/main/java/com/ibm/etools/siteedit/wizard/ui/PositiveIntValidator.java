/*
 * Validates input-dialog text: it returns null when the text parses as an int of zero or more, and
 * returns an error message otherwise.
 */
package com.ibm.etools.siteedit.wizard.ui;

import org.eclipse.jface.dialogs.IInputValidator;

public class PositiveIntValidator implements IInputValidator {

	/*
	 * @see IInputValidator#isValid(String)
	 */
	public String isValid(String newText) {
		try {
			int val = new Integer(newText).intValue();
			if(val < 0)
				return "Unexpected Input";
			return null;
		} 
		catch (NumberFormatException e) {
			return "Unexpected Input";
		}
	}
}
