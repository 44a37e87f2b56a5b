/*
 * Shows a MarqueeMovementData model for one attribute of the listed tags as a titled dropdown
 * through AVDropdownListPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.MarqueeMovementData;

import org.eclipse.swt.widgets.Composite;

public class MarqueeMovementPair extends HTMLStylePair {
	/**
	 * The C-style declaration tagname[] has the same type as String[] tagname, so callers pass an
	 * ordinary string array.
	 */
	public MarqueeMovementPair(AVPage v, String tagname[], String attrname, Composite parent, String title) {
		super(v, tagname, attrname, parent, title);

		createContents();
	}

	protected void create() {
		data = new MarqueeMovementData(page, tagNames, attrName);
		part = new AVDropdownListPart(data, parent, title);
	}
}
