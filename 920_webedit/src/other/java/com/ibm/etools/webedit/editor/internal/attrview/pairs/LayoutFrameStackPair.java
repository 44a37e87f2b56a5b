/*
 * Pairs a LayoutFrameData model for one attribute of the given tag names with a
 * LayoutFrameStackOrderPart control in the parent composite, with no title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.LayoutFrameData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.LayoutFrameStackOrderPart;

import org.eclipse.swt.widgets.Composite;

public class LayoutFrameStackPair extends HTMLStylePair {
	public LayoutFrameStackPair(AVPage v, String[] tagName, String attrName, Composite parent) {
		super(v, tagName, attrName, parent, null);

		createContents();
	}

	/**
	 * The data object is assigned before the part because the part constructor takes it as its
	 * model.
	 */
	protected void create() {
		data = new LayoutFrameData(page, tagNames, attrName);
		part = new LayoutFrameStackOrderPart(data, parent);
	}
}
