/*
 * Binds a TabData model for attrName on tagNames to an AVNumberPart in parent under title, which
 * is the same part NumberPair uses with a different model.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.TabData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class TabPair extends HTMLStylePair {
	public TabPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		
		createContents();
	}
	
	protected void create() {
		data = new TabData(page, tagNames, attrName);
		part = new AVNumberPart(data, parent, title);
	}
}
