/*
 * Creates a WMLEditorPart over a WMLOneventEditorData that covers several attributes of the given
 * tags. A null title goes to the superclass and the part's flag is set to true. It differs from
 * the other editor pairs only in its data class.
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
		part = new WMLEditorPart(data, parent, true);
	}
}
