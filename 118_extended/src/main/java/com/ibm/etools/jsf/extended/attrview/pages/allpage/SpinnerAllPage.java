/*
 * Builds the inputHelperSpinner attribute page by letting a shared spinner section answer data,
 * validation and help first, with the superclass as fallback.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.ri.attrview.pages.allpage.InputHelperSpinnerAllSection;

public class SpinnerAllPage extends ExtendedAllPage {
	InputHelperSpinnerAllSection section = new InputHelperSpinnerAllSection(this);

	public SpinnerAllPage() {
		super();
		tagName = "inputHelperSpinner"; //$NON-NLS-1$
	}

	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		if (!section.fillAttributeDataMap(attrName)) {
			super.fillAttributeDataMap(node, attrName);
		}
	}

	public boolean validateAttrValue(String name, String value) {
		boolean retVal = section.validateAttrValue(name, value);
		// When isValidated is false, the section's return value is dropped and the superclass
		// decides.
		if (section.isValidated()) {
			return retVal;
		}

		return super.validateAttrValue(name, value);
	}

	public String getAttributeHelp(String attrName) {
		String helpText = section.getHelpText(attrName);
		// A null help text means the section has none for this name.
		if (helpText != null) {
			return helpText;
		}

		return super.getAttributeHelp(attrName);

	}
}
