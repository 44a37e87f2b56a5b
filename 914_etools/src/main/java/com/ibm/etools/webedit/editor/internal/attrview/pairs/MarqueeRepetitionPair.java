/*
 * Edits one attribute of the matched tags through a MarqueeDropdownListPart backed by
 * MarqueeRepetitionData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.MarqueeRepetitionData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.MarqueeDropdownListPart;

import org.eclipse.swt.widgets.Composite;

public class MarqueeRepetitionPair extends HTMLStylePair {

	public MarqueeRepetitionPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		this.data = new MarqueeRepetitionData(page, tagNames, attrName);
		// Unlike the direction and movement pairs, this uses the project's own
		// MarqueeDropdownListPart in place of AVDropdownListPart; it still takes the data and
		// title.
		this.part = new MarqueeDropdownListPart(data, parent, title);
	}

}
