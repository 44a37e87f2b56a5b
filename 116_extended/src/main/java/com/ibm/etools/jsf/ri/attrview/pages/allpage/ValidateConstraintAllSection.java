package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.pages.JsfAllPage;

/**
 * All-page section of validateConstraint: help by tag ("ATTRHELP_validateConstraint_attr" first); no attribute gets
 * typed data here, so the page's default handling applies.
 */
public class ValidateConstraintAllSection extends AbstractAllSection {

	public ValidateConstraintAllSection(JsfAllPage page) {
		super(page);
		tagName = "validateConstraint"; //$NON-NLS-1$
	}

	public boolean fillAttributeDataMap(String attrName) {
		return false;
	}
}
