/*
 * Builds a single-value string pair: create() pairs an SSIExecCommandData model over the tag names
 * and attrName with an AVStringPart titled by the inherited title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.SSIExecCommandData;

import org.eclipse.swt.widgets.Composite;

public class SSIExecCommandPair extends HTMLStylePair {

	public SSIExecCommandPair(AVPage page, String[] tagNames, String styleColumn, Composite parent, String label) {
		super(page, tagNames, styleColumn, parent, label);

		createContents();
	}

	protected void create() {
		data = new SSIExecCommandData(page, tagNames, attrName);
		// A string part rather than a dropdown, so any typed text is handed to the data.
		part = new AVStringPart(data, parent, title);
	}
}
