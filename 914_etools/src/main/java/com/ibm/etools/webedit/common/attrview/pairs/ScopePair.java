/*
 * Binds a ScopeData model for attrName on tagNames to an AVDropdownListPart in parent under title.
 * It uses the three-argument form, not the fill flag that VerticalAlignPair passes.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.ScopeData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class ScopePair extends HTMLStylePair {
	public ScopePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		
		createContents();
	}
	
	protected void create() {
		data = new ScopeData(page, tagNames, attrName);
		part = new AVDropdownListPart(data, parent, title);
	}
}
