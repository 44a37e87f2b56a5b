/*
 * Binds the named attribute of the given tags to a FrameSrcPart control through a CSStringData
 * model, with the title as its label.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.FrameSrcPart;

import org.eclipse.swt.widgets.Composite;

public class FrameSrcPair extends HTMLStylePair {
	public FrameSrcPair(AVPage page, String[] tags, String name, Composite parent, String title) {
		super(page, tags, name, parent, title);
		createContents();
	}

	protected void create() {
		// The model has to exist before the part is created, because the part is constructed from
		// it.
		data = new CSStringData(page, tagNames, attrName);
		part = new FrameSrcPart(data, parent, title);
	}

}
