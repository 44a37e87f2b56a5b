/*
 * Binds a MarqueeRepetitionData model for one attribute of the given tags to a
 * MarqueeDropdownListPart from this editor's own parts package, instead of the AVDropdownListPart
 * that the other marquee pairs use.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.MarqueeRepetitionData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.MarqueeDropdownListPart;

import org.eclipse.swt.widgets.Composite;

public class MarqueeRepetitionPair extends HTMLStylePair {
	public MarqueeRepetitionPair(AVPage v, String[] tagname, String attrname, Composite parent, String title) {
		super(v, tagname, attrname, parent, title);

		createContents();
	}

	protected void create() {
		data = new MarqueeRepetitionData(page, tagNames, attrName);
		part = new MarqueeDropdownListPart(data, parent, title);
	}
}
