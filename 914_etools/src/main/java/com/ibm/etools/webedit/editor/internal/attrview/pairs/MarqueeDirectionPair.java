/*
 * Edits one attribute of the matched tags through a titled dropdown list whose entries come from
 * MarqueeDirectionData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.MarqueeDirectionData;

import org.eclipse.swt.widgets.Composite;

public class MarqueeDirectionPair extends HTMLStylePair {

	public MarqueeDirectionPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		this.data = new MarqueeDirectionData(page, tagNames, attrName);
		// The data is created first; the stock AVDropdownListPart takes it as its model.
		this.part = new AVDropdownListPart(data, parent, title);
	}

}
