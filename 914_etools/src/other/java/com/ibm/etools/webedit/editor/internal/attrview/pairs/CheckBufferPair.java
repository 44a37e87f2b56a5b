/*
 * Attribute pair that edits one attribute of the given tags as a check button backed by
 * CheckBufferData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.CheckBufferData;

import org.eclipse.swt.widgets.Composite;

public class CheckBufferPair extends HTMLStylePair {
	public CheckBufferPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);

		// Runs after super has stored the fields that create reads.
		createContents();
	}
	/**
	 * @see AVPair#create()
	 */
	protected void create() {
		data = new CheckBufferData(page, tagNames, attrName);
		// Unlike the other parts here, the title goes in the fourth position after a null; true
		// and 1 are passed as given.
		part = new AVCheckButtonPart(data, parent, null, title, true, 1);
	}
}
