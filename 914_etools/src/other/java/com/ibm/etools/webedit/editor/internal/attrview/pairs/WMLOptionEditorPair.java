/*
 * Builds a WML option editor over several attributes. It passes a String[] of attribute names and
 * a null title, then puts the dedicated WMLOptionEditorPart over WMLOptionEditorData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.WMLOptionEditorData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.WMLOptionEditorPart;

import org.eclipse.swt.widgets.Composite;

public class WMLOptionEditorPair extends HTMLStylePair {
	
	public WMLOptionEditorPair(AVPage page, String[] tagNames, String[] attrNames, Composite parent) {
		super(page, tagNames, attrNames, parent, null);
		
		createContents();
	}

	protected void create() {
		data = new WMLOptionEditorData(page, tagNames, attrNames);
		// Unlike the other multi-attribute editors, this one uses its own part class, but keeps
		// the same true flag.
		part = new WMLOptionEditorPart(data, parent, true);
	}
}
