/*
 * Binds TextData for the matched tags, with no attribute name, to a titled single-line
 * AVStringPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.webedit.common.attrview.data.TextData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class MarqueeTitlePair extends HTMLStylePair {

	public MarqueeTitlePair(AVPage page, String[] tagNames, Composite parent, String title) {
		// The (String) cast selects the single-attribute super constructor over the String[] one.
		super(page, tagNames, (String)null, parent, title);
		createContents();
	}

	protected void create() {
		this.data = new TextData(page, tagNames);
		this.part = new AVStringPart(data, parent, title);
	}

}
