/*
 * Builds a radio-button pair for one column: create() pairs an SSIExecData model over the tag
 * names and attrName with an AVRadioButtonsPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.SSIExecData;

import org.eclipse.swt.widgets.Composite;

public class SSIExecPair extends HTMLStylePair {

	public SSIExecPair(AVPage page, String[] tagNames, String styleColumn, Composite parent, String label) {
		super(page, tagNames, styleColumn, parent, label);

		createContents();
	}

	protected void create() {
		data = new SSIExecData(page, tagNames, attrName);
		// Passes the int arguments 2 and -1 as written; SSIIncludeTypePair passes only 2 and
		// SSISizeFormatTypePair passes 2 and 1.
		part = new AVRadioButtonsPart(data, parent, title, 2, -1);
	}
}
