/*
 * Edits a boolean attribute as a check button. The shorter constructors chain down, defaulting
 * both the reversal and the initial default selection to false.
 */
package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.TrueFalseData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class TrueFalsePair extends HTMLPair {
	
	public TrueFalsePair(AVPage page, String[] tagName, String attrName, Composite parent, String title) {
		this(page, tagName, attrName, parent, title, false);
	}
	public TrueFalsePair(AVPage page, String[] tagName, String attrName, Composite parent, String title, boolean isReversal) {
		this(page, tagName, attrName, parent, title, isReversal, false);
	}
	public TrueFalsePair(AVPage page, String[] tagName, String attrName, Composite parent, String title, boolean isReversal, boolean isCheckButtonDefaultSelected) {
		data = new TrueFalseData(page, tagName, attrName);
		// isReversal goes to the part's constructor, while the default-selection flag is applied
		// afterward through a cast on part.
		part = new AVCheckButtonPart(data, parent, null, title, isReversal, 3);
		((AVCheckButtonPart)part).setDefaultSelection(isCheckButtonDefaultSelected);
	}
}
