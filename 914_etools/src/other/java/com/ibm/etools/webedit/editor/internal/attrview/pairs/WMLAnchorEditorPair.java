/*
 * Builds a WML anchor editor that works on several attributes at once. It passes a String[] of
 * attribute names and a null title, then puts a WMLEditorPart over WMLAnchorEditorData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.WMLAnchorEditorData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.WMLEditorPart;

import org.eclipse.swt.widgets.Composite;

public class WMLAnchorEditorPair extends HTMLStylePair {

	public WMLAnchorEditorPair(AVPage page, String[] tagNames, String[] attrNames, Composite parent) {
		super(page, tagNames, attrNames, parent, null);
		
		createContents();
	}

	protected void create() {
		data = new WMLAnchorEditorData(page, tagNames, attrNames);
		// The true flag goes to WMLEditorPart as given; the same value is used by the Do, Onevent
		// and Option editor pairs.
		part = new WMLEditorPart(data, parent, true);
	}
}
