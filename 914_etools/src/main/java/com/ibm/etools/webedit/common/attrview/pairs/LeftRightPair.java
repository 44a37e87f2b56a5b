/*
 * Pairs a LeftRightData model for attrName on tagNames with an AVCheckButtonsPart placed in parent
 * under title, and passes the exclusive flag through to that part.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonsPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.LeftRightData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class LeftRightPair extends HTMLStylePair {
	/**
	 * Kept from the constructor only so that create() can hand it to AVCheckButtonsPart.
	 */
	private boolean exclusive;
	
	public LeftRightPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, boolean exclusive) {
		super(page, tagNames, attrName, parent, title);
		this.exclusive = exclusive;
		
		createContents();
	}
	
	protected void create() {
		data = new LeftRightData(page, tagNames, attrName);
		part = new AVCheckButtonsPart(data, parent, title, exclusive);
	}
}
