/*
 * Wraps a MarqueeDirectionData model for one attribute of the given tags in an AVDropdownListPart
 * titled by the caller.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.MarqueeDirectionData;

import org.eclipse.swt.widgets.Composite;

public class MarqueeDirectionPair extends HTMLStylePair {
	public MarqueeDirectionPair(AVPage v, String[] tagname, String attrname, Composite parent, String title) {
		super(v, tagname, attrname, parent, title);

		createContents();
	}

	/**
	 * Follows the same order of data first and part second, because the dropdown takes the data
	 * object as its first constructor argument.
	 */
	protected void create() {
		data = new MarqueeDirectionData(page, tagNames, attrName);
		part = new AVDropdownListPart(data, parent, title);
	}
}
