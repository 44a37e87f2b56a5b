/*
 * Attribute pair that edits one attribute of the given tags through a CSSImageFilePart backed by
 * CSSImageData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.CSSImageData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.CSSImageFilePart;

import org.eclipse.swt.widgets.Composite;

public class CSSImageFilePair extends HTMLStylePair {
	public CSSImageFilePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		// Must follow super, because create reads the fields super stores.
		createContents();
	}
	protected void create() {
		data = new CSSImageData(page, tagNames, attrName);
		part = new CSSImageFilePart(data, parent, title);
	}
}
