package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.pages.JsfAllPage;

/**
 * All-page section for tags with no page of their own: the page hands it the selected tag's name (setTagName) for
 * the tag-specific help lookup; no attribute gets typed data here, so the page's default handling applies.
 */
public class OthersAllSection extends AbstractAllSection {

	public OthersAllSection(JsfAllPage page) {
		super(page);
	}

	public boolean fillAttributeDataMap(String attrName) {
		return false;
	}
}
