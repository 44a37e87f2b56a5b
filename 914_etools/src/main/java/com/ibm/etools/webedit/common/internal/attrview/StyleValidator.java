/*
 * Reports validation errors taken from a label provider, whose text for a null element is the
 * message; values are always allowed.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.webedit.common.attrview.validator.HTMLValidator;

import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Validator that reports the label provider's text as an error.
 * 
 */
public class StyleValidator extends HTMLValidator {
	private ILabelProvider labelProvider;
	
	public StyleValidator(ILabelProvider labelProvider) {
		this.labelProvider = labelProvider;
	}

	public int getErrorLevel() {
		// Any non-null text, even an empty one, gives level 4; null gives 0.
		String error = labelProvider.getText(null);
		return (error != null) ? 4 : 0;
	}

	public String getErrorMessage() {
		return labelProvider.getText(null);
	}

	public boolean isValueAllowed() {
		return true;
	}

}
