/*
 * Edits one attribute of the given tags as a string: an SSIExecCommandData model is paired with an
 * AVStringPart titled by the caller.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.SSIExecCommandData;

import org.eclipse.swt.widgets.Composite;

public class SSIExecCommandPair extends HTMLStylePair {
	public SSIExecCommandPair(AVPage v, String[] tagname, String attrname, Composite parent, String title) {
		super(v, tagname, attrname, parent, title);

		createContents();
	}

	/**
	 * Unlike SSIExecPair, which uses a radio button group, this pair edits its value through a
	 * string part.
	 */
	protected void create() {
		data = new SSIExecCommandData(page, tagNames, attrName);
		part = new AVStringPart(data, parent, title);
	}
}
