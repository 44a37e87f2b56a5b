/*
 * Edits one attribute of the matched tags through a titled dropdown list whose entries come from
 * MarqueeMovementData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.MarqueeMovementData;

import org.eclipse.swt.widgets.Composite;

public class MarqueeMovementPair extends HTMLStylePair {

	public MarqueeMovementPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		// The structure is the same as MarqueeDirectionPair; only the data class differs.
		this.data = new MarqueeMovementData(page, tagNames, attrName);
		this.part = new AVDropdownListPart(data, parent, title);
	}

}
