/*
 * Edits one attribute of the given tags as a number tied to a CSS property, shown with a suffix
 * label.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.CSSNumberData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.CSSNumberPart;

import org.eclipse.swt.widgets.Composite;

public class CSSNumberSuffixPair extends HTMLStylePair {
	private String	suffixTitle;
	private String	cssName;

	public CSSNumberSuffixPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, String suffixTitle, String cssName) {
		super(page, tagNames, attrName, parent, title);
		// create() reads both values, so they are set after super(...) and before
		// createContents(); cssName goes to the data and suffixTitle goes to the part.
		this.suffixTitle = suffixTitle;
		this.cssName = cssName;
		createContents();
	}

	protected void create() {
		data = new CSSNumberData(page, tagNames, attrName, cssName);
		part = new CSSNumberPart(data, parent, title, suffixTitle);
	}

}
