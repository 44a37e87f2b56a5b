/*
 * Edits one attribute of the given tags as a plain string through CSStringData, displayed and
 * changed in an EmbedFilePart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.EmbedFilePart;

import org.eclipse.swt.widgets.Composite;

public class AllFilesPair extends HTMLStylePair {
	public AllFilesPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		// The data must exist before the part, which takes it as its model.
		data = new CSStringData(page,tagNames,attrName);
		part = new EmbedFilePart(data,parent,title);
	}
}
