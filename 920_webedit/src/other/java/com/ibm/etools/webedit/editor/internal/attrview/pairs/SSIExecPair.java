/*
 * Shows an SSIExecData model for one attribute of the given tags as a titled radio button group
 * built by AVRadioButtonsPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.SSIExecData;

import org.eclipse.swt.widgets.Composite;

public class SSIExecPair extends HTMLStylePair {
	public SSIExecPair(AVPage v, String[] tagname, String attrname, Composite parent, String title) {
		super(v, tagname, attrname, parent, title);

		createContents();
	}

	protected void create() {
		data = new SSIExecData(page, tagNames, attrName);
		// The integers 2 and -1 go to AVRadioButtonsPart unchanged; SSIIncludeTypePair passes only
		// 2 and SSISizeFormatTypePair passes 2 and 1.
		part = new AVRadioButtonsPart(data, parent, title, 2, -1);
	}
}
