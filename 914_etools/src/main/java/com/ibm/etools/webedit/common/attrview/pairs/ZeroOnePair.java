/*
 * Binds a ZeroOneData model for attrName on tagNames to an AVCheckButtonPart in parent, with null
 * in the title slot and title after it.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.ZeroOneData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class ZeroOnePair extends HTMLStylePair {
	public ZeroOnePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		
		createContents();
	}
	
	protected void create() {
		data = new ZeroOneData(page, tagNames, attrName);
		// The last argument, 4, differs from the 2 that TrueOnlyPair uses and the 3 that
		// TrueFalsePair uses.
		part = new AVCheckButtonPart(data, parent, null, title, false, 4);
	}
}
