/*
 * Binds a VerticalAlignData model for attrName on tagNames to an AVDropdownListPart in parent
 * under title, and passes the fill flag to the part.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.VerticalAlignData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class VerticalAlignPair extends HTMLStylePair {
	/**
	 * True when the five-argument constructor is used; it is assigned before createContents() so
	 * that create() can pass it on.
	 */
	private boolean fill;

	public VerticalAlignPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		this(page, tagNames, attrName, parent, title, true);
	}
	public VerticalAlignPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, boolean fill) {
		super(page, tagNames, attrName, parent, title);
		this.fill = fill;

		createContents();
	}

	protected void create() {
		data = new VerticalAlignData(page, tagNames, attrName);
		part = new AVDropdownListPart(data, parent, title, fill);
	}
}
