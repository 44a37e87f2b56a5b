/*
 * Attribute pair that edits a value of the given tags as a set of radio buttons backed by
 * AnchorTypeData. It is built once HTMLStylePair has stored the constructor arguments.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.AnchorTypeData;

import org.eclipse.swt.widgets.Composite;

public class AnchorTypePair extends HTMLStylePair{

	/**
	 * Constructor for AnchorTypePair.
	 */
	public AnchorTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);

		// Must follow super, because create reads the fields super sets.
		createContents();
	}
	/**
	 * @see AVPair#create()
	 */
	protected void create() {
		data = new AnchorTypeData(page, tagNames, attrName);
		// The two trailing arguments are handed to AVRadioButtonsPart unchanged.
		part = new AVRadioButtonsPart(data, parent, title, 3, -1);
	}
}
