/*
 * Reuses the input-text validation page for the core viewParam tag, with its own help id and
 * additional validators looked up under the viewParam and core validator tags.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

public class ViewParamValidationPage_NOHX extends
		InputTextValidationPage_NOHX {
	
	public ViewParamValidationPage_NOHX() {
		tagName = CORE_PREFIX + "viewParam"; //$NON-NLS-1$
	}

	
	public String getHelpId() {
		return "viewParam_nohx"; //$NON-NLS-1$
	}

	@Override
	public String[] getTagNamesForAdditionalValidators() {
		return new String[]{tagName, CORE_PREFIX + "validator"}; //$NON-NLS-1$
	}
}
