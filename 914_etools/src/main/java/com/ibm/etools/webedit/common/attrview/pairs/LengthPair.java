/*
 * Binds a LengthData model for attrName on tagNames to an AVNumberSuffixesPart placed in parent
 * under title.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberSuffixesPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.LengthData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class LengthPair extends HTMLStylePair {
	public LengthPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		
		// Runs after the super constructor, which receives the page, tagNames, attrName, parent
		// and title that create() reads back as inherited fields.
		createContents();
	}
	
	protected void create() {
		data = new LengthData(page, tagNames, attrName);
		part = new AVNumberSuffixesPart(data, parent, title);
	}
}
