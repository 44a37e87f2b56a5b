/*
 * Sets up the validateConstraint attribute page: a shared constraint section supplies data and
 * help first and the superclass handles the rest. Value checks are left entirely to the
 * superclass.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.ri.attrview.pages.allpage.ValidateConstraintAllSection;

public class ValidateConstraintAllPage extends ExtendedAllPage {
	ValidateConstraintAllSection section = new ValidateConstraintAllSection(this);

	public ValidateConstraintAllPage() {
		super();
		tagName = "validateConstraint"; //$NON-NLS-1$
	}

	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		// The superclass fills the entry only when the section's call returns false.
		if (!section.fillAttributeDataMap(attrName)) {
			super.fillAttributeDataMap(node, attrName);
		}
	}

	public String getAttributeHelp(String attrName) {
		String helpText = section.getHelpText(attrName);
		if (helpText != null) {
			return helpText;
		}

		return super.getAttributeHelp(attrName);

	}
}
