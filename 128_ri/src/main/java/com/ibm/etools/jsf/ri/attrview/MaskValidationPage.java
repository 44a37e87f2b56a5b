package com.ibm.etools.jsf.ri.attrview;

import org.eclipse.swt.widgets.Composite;

/**
 * Maintain the property page that works with Mask Validator
 */
public class MaskValidationPage extends InputTextValidatorPage {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.jsf.ri.attrview.InputTextValidatorPage#addControlsAfterMinMax(org.eclipse.swt.widgets.Composite)
	 */
	public void addControlsAfterMinMax(Composite parent) {
		// Nothing need to added. Avoid to have the standard "Minimum length" and
		// "Maximum length"
	}
}
