/*
 * Builds an attribute-view pair for option entries: create() pairs an OptionEditorData model over
 * the tag names and several column names with an OptionEditorPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.OptionEditorData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.OptionEditorPart;

import org.eclipse.swt.widgets.Composite;

public class OptionEditorPair extends HTMLStylePair {

	/**
	 * Takes no label, so null goes to the superclass, and the part below gets no title argument.
	 */
	public OptionEditorPair(AVPage page, String[] tagNames, String[] styleColumns, Composite parent) {
		super(page, tagNames, styleColumns, parent, null);

		createContents();
	}

	protected void create() {
		data = new OptionEditorData(page, tagNames, attrNames);
		part = new OptionEditorPart(data, parent, true);
	}
}
