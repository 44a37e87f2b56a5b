/*
 * Builds the inputHelperSlider attribute page by asking a shared slider section first for data,
 * validation and help. The superclass is used only when the section does not handle the attribute.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.ri.attrview.pages.allpage.InputHelperSliderAllSection;

public class SliderAllPage extends ExtendedAllPage {
	InputHelperSliderAllSection section = new InputHelperSliderAllSection(this);

	public SliderAllPage() {
		tagName = "inputHelperSlider"; //$NON-NLS-1$
	}

	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		if (!section.fillAttributeDataMap(attrName)) {
			super.fillAttributeDataMap(node, attrName);
		}
	}

	public boolean validateAttrValue(String name, String value) {
		// The section's result counts only if isValidated reports that it judged this name, so
		// isValidated must be read after the call.
		boolean retVal = section.validateAttrValue(name, value);
		if (section.isValidated()) {
			return retVal;
		}

		return super.validateAttrValue(name, value);
	}

	public String getAttributeHelp(String attrName) {
		String helpText = section.getHelpText(attrName);
		if (helpText != null) {
			return helpText;
		}

		return super.getAttributeHelp(attrName);

	}
}
