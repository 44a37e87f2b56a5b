/*
 * Shows one attribute of the given tags as a group of radio buttons backed by WMLAnchorTypeData.
 * The part is built with the arguments 3 and -1, the same values WMLEventTypePair uses, while
 * WMLEventTaskPair passes 4.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.WMLAnchorTypeData;

import org.eclipse.swt.widgets.Composite;

public class WMLAnchorTypePair extends HTMLStylePair {
	public WMLAnchorTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		data = new WMLAnchorTypeData(page, tagNames, attrName);
		part = new AVRadioButtonsPart(data, parent, title, 3, -1);
	}
}
