/*
 * Builds a WML onevent editor over several attributes. It passes a String[] of attribute names and
 * a null title, then puts a WMLEditorPart over WMLOneventEditorData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.WMLOneventEditorData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.WMLEditorPart;

import org.eclipse.swt.widgets.Composite;

public class WMLOneventEditorPair extends HTMLStylePair {
	
	public WMLOneventEditorPair(AVPage page, String[] tagNames, String[] attrNames, Composite parent) {
		super(page, tagNames, attrNames, parent, null);
		
		createContents();
	}

	protected void create() {
		data = new WMLOneventEditorData(page, tagNames, attrNames);
		// Shares WMLEditorPart and the true flag with the anchor and do editors; only the data
		// class differs.
		part = new WMLEditorPart(data, parent, true);
	}
}
