/*
 * Binds a NumberData model for attrName on tagNames to an AVNumberPart in parent under title.
 * NumberSuffixPair pairs the same model with a suffix part instead.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.NumberData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class NumberPair extends HTMLStylePair {
	public NumberPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		
		createContents();
	}
	
	protected void create() {
		data = new NumberData(page, tagNames, attrName);
		// The part receives the model created just above, so these two statements must stay in
		// this order.
		part = new AVNumberPart(data, parent, title);
	}
}
