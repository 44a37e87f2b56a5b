/*
 * Builds a WML do-element editor over several attributes. It passes a String[] of attribute names
 * and a null title, then puts a WMLEditorPart over WMLDoEditorData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.WMLDoEditorData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.WMLEditorPart;

import org.eclipse.swt.widgets.Composite;

public class WMLDoEditorPair extends HTMLStylePair {
	
	public WMLDoEditorPair(AVPage page, String[] tagNames, String[] attrNames, Composite parent) {
		super(page, tagNames, attrNames, parent, null);
		
		createContents();
	}

	protected void create() {
		data = new WMLDoEditorData(page, tagNames, attrNames);
		// Same part type and true flag as the anchor and onevent editors; only the data class
		// differs.
		part = new WMLEditorPart(data, parent, true);
	}
}
