/*
 * Presents an SSIIncludeTypeData model for one attribute of the given tags as titled radio buttons
 * through AVRadioButtonsPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.SSIIncludeTypeData;

import org.eclipse.swt.widgets.Composite;

public class SSIIncludeTypePair extends HTMLStylePair {
	public SSIIncludeTypePair(AVPage v, String[] tagname, String attrname, Composite parent, String title) {
		super(v, tagname, attrname, parent, title);

		createContents();
	}

	protected void create() {
		data = new SSIIncludeTypeData(page, tagNames, attrName);
		// Calls the four-argument AVRadioButtonsPart constructor with the integer 2 alone, whereas
		// SSIExecPair and SSISizeFormatTypePair add a fifth argument.
		part = new AVRadioButtonsPart(data, parent, title, 2);
	}
}
