/*
 * Builds a radio-button pair for one column: create() pairs an SSIIncludeTypeData model over the
 * tag names and attrName with an AVRadioButtonsPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.SSIIncludeTypeData;

import org.eclipse.swt.widgets.Composite;

public class SSIIncludeTypePair extends HTMLStylePair {

	public SSIIncludeTypePair(AVPage page, String[] tagNames, String styleColumn, Composite parent, String label) {
		super(page, tagNames, styleColumn, parent, label);

		createContents();
	}

	protected void create() {
		data = new SSIIncludeTypeData(page, tagNames, attrName);
		// Passes only the int argument 2, the same call TaskTypePair makes, unlike the two-int
		// calls in SSIExecPair.
		part = new AVRadioButtonsPart(data, parent, title, 2);
	}
}
