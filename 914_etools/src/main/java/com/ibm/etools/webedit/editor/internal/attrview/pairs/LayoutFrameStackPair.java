/*
 * Edits one attribute of the matched tags through a LayoutFrameStackOrderPart backed by
 * LayoutFrameData, with no title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.LayoutFrameData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.LayoutFrameStackOrderPart;

import org.eclipse.swt.widgets.Composite;

public class LayoutFrameStackPair extends HTMLStylePair {

	public LayoutFrameStackPair(AVPage page, String[] tagNames, String attrName, Composite parent) {
		// The title argument is null, so the part gets only the data and the parent composite.
		super(page, tagNames, attrName, parent, null);
		createContents();
	}

	protected void create() {
		this.data = new LayoutFrameData(page, tagNames, attrName);
		this.part = new LayoutFrameStackOrderPart(data, parent);
	}

}
