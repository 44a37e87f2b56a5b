/*
 * Pairs a CSStringData model for the named attribute of the given tags with a FormActionPart
 * control labelled with the title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.FormActionPart;

import org.eclipse.swt.widgets.Composite;

public class FormActionPair extends HTMLStylePair {
	
	public FormActionPair(AVPage page, String[] tags, String name, Composite parent, String title) {
		super(page, tags, name, parent, title);
		createContents();
	}

	protected void create() {
		// This is the same data class that FrameSrcPair and JSPForwardPagePair use, so everything
		// that differs here comes from FormActionPart.
		data = new CSStringData(page, tagNames, attrName);
		part = new FormActionPart(data, parent, title);
	}

}
