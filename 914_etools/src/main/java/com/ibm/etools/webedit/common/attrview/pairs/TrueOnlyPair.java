/*
 * Binds a TrueFalseData model for attrName on tagNames to an AVCheckButtonPart in parent. It uses
 * the same model and part as TrueFalsePair, but with 2 as the last argument and no default
 * selection set.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.TrueFalseData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class TrueOnlyPair extends HTMLStylePair {
	public TrueOnlyPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		
		createContents();
	}
	
	protected void create() {
		data = new TrueFalseData(page, tagNames, attrName);
		part =  new AVCheckButtonPart(data, parent, null, title, false, 2);
	}
}
