/*
 * Builds a radio-button pair for one column: create() pairs an SSISizeFormatTypeData model over
 * the tag names and attrName with an AVRadioButtonsPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.SSISizeFormatTypeData;

import org.eclipse.swt.widgets.Composite;

public class SSISizeFormatTypePair extends HTMLStylePair {

	public SSISizeFormatTypePair(AVPage page, String[] tagNames, String styleColumn, Composite parent, String label) {
		super(page, tagNames, styleColumn, parent, label);

		createContents();
	}

	protected void create() {
		data = new SSISizeFormatTypeData(page, tagNames, attrName);
		// Passes the ints 2 and 1 as written; SSIExecPair uses 2 and -1, and SSIIncludeTypePair
		// passes only 2.
		part = new AVRadioButtonsPart(data, parent, title, 2, 1);
	}
}
