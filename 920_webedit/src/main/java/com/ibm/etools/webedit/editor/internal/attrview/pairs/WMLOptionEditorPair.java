/*
 * Pairs a WMLOptionEditorData spanning several attributes of the given tags with a
 * WMLOptionEditorPart. It passes true to the part and a null title to the superclass. Unlike the
 * other multi-attribute editor pairs, it uses its own part class.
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
		part = new WMLOptionEditorPart(data, parent, true);
	}
}
