/*
 * Edits the given tags through a TextData model, shown in a titled AVStringPart and built from the
 * tag names only.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.webedit.common.attrview.data.TextData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class MarqueeTitlePair extends HTMLStylePair {
	public MarqueeTitlePair(AVPage v, String[] tagname, Composite parent, String title) {
		// Casting null to String selects the single-attribute superclass constructor; no attribute
		// is named because TextData takes only the page and tag names.
		super(v, tagname, (String) null, parent, title);
		createContents();
	}

	protected void create() {
		data = new TextData(page, tagNames);
		part = new AVStringPart(data, parent, title);
	}
}
