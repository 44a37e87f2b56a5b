/*
 * Shows an SSISizeFormatTypeData model for one attribute of the listed tags as an
 * AVRadioButtonsPart radio group under the caller's title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.SSISizeFormatTypeData;

import org.eclipse.swt.widgets.Composite;

public class SSISizeFormatTypePair extends HTMLStylePair {
	/**
	 * The tagname[] declaration is the same type as String[], so callers pass an ordinary array of
	 * tag names.
	 */
	public SSISizeFormatTypePair(AVPage v, String tagname[], String attrname, Composite parent, String title) {
		super(v, tagname, attrname, parent, title);

		createContents();
	}

	protected void create() {
		data = new SSISizeFormatTypeData(page, tagNames, attrName);
		// Passes 2 and 1 to AVRadioButtonsPart unchanged, where SSIExecPair passes 2 and -1 to the
		// same constructor.
		part = new AVRadioButtonsPart(data, parent, title, 2, 1);
	}
}
