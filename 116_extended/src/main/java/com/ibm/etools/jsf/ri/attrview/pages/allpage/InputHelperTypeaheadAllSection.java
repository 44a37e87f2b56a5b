package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.pages.JsfAllPage;

/**
 * All-page section of inputHelperTypeahead: help by tag ("ATTRHELP_inputHelperTypeahead_attr" first); no attribute
 * gets typed data here, so the page's default handling applies (as for the spinner section).
 */
public class InputHelperTypeaheadAllSection extends AbstractAllSection {

	public InputHelperTypeaheadAllSection(JsfAllPage page) {
		super(page);
		tagName = "inputHelperTypeahead"; //$NON-NLS-1$
	}

	public boolean fillAttributeDataMap(String attrName) {
		return false;
	}
}
