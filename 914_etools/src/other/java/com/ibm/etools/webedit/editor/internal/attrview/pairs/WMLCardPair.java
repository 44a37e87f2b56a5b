/*
 * Edits a WML card reference. It uses a plain CSStringData object for the attribute and displays
 * it in a WMLCardPart labelled with the title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.WMLCardPart;

import org.eclipse.swt.widgets.Composite;

public class WMLCardPair extends HTMLStylePair {
	
	public WMLCardPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		
		createContents();
	}

	protected void create() {
		data = new CSStringData(page, tagNames, attrName);
		// Only the part differs from WMLLinkPair, which uses the same CSStringData over a
		// WMLLinkPart.
		part = new WMLCardPart(data, parent, title);
	}
}
