/*
 * Pairs a CSStringData model for the named attribute of the given tags with an HTMLFilePart
 * control labelled with the title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.HTMLFilePart;

import org.eclipse.swt.widgets.Composite;

public class HTMLFilePair extends HTMLStylePair {

	public HTMLFilePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	/**
	 * Reads the inherited page, tagNames, attrName, parent and title fields. The data object is
	 * built first because the part is constructed around it.
	 */
	protected void create() {
		data = new CSStringData(page, tagNames, attrName);
		part = new HTMLFilePart(data, parent, title);
	}
	
}
