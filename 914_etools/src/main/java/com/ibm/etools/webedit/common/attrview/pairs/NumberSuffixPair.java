/*
 * Binds a NumberData model for attrName on tagNames to an AVNumberSuffixPart in parent, which
 * receives both title and the extra suffixTitle.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberSuffixPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.NumberData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class NumberSuffixPair extends HTMLStylePair {
	private String suffixTitle;
	
	public NumberSuffixPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, String suffixTitle) {
		super(page, tagNames, attrName, parent, title);
		// Assigned before createContents() is called, because create() hands it to the part.
		this.suffixTitle = suffixTitle;
		
		createContents();
	}
	
	protected void create() {
		data = new NumberData(page, tagNames, attrName);
		part = new AVNumberSuffixPart(data, parent, title, suffixTitle);
	}
}
