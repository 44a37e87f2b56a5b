/*
 * Pairs string data for one attribute of the matched tags with a titled LinkHrefPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.LinkHrefPart;

import org.eclipse.swt.widgets.Composite;

public class LinkHrefPair extends HTMLStylePair {

	public LinkHrefPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		// The plain CSStringData is created first; the part takes this same instance as its model.
		this.data = new CSStringData(page, tagNames, attrName);
		this.part = new LinkHrefPart(data, parent, title);
	}

}
