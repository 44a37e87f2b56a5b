/*
 * Creates a WMLEditorPart, with its flag set to true, over a WMLDoEditorData that spans several
 * attributes of the given tags; the superclass gets a null title. Only the data class differs from
 * WMLAnchorEditorPair and WMLOneventEditorPair.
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
		part = new WMLEditorPart(data, parent, true);
	}
}
