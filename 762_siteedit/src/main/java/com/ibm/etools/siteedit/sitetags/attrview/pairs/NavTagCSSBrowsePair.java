/*
 * Pair for an attribute naming a CSS file; the part receives the data's validator.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagCSStringAVData;
import com.ibm.etools.siteedit.sitetags.attrview.parts.CSSFilePart;
import com.ibm.etools.siteedit.sitetags.attrview.validator.CSSValidator;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * The pair to deal with a CSS file attribute.
 *
 */
public class NavTagCSSBrowsePair extends HTMLPair {

	public NavTagCSSBrowsePair(AVPage page, String[] tagNames, String attrName,
			Composite parent, String label) {
		data = new NavTagCSStringAVData(page,tagNames,attrName);
		// The data's validator is cast to CSSValidator, so the data must be built first and must
		// supply that validator type, or a ClassCastException follows.
		part = new CSSFilePart(data, parent, label, (CSSValidator)data.getValidator());
	}

}
