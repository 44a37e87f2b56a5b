/*
 * Attribute pair that keeps a string attribute of the given tags in CSStringData and edits it
 * through an EmbedFilePart. The constructor lets HTMLStylePair store its arguments, then calls
 * createContents.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.EmbedFilePart;

import org.eclipse.swt.widgets.Composite;

public class AllFilesPair extends HTMLStylePair {

	/**
	 * constructor AllFilesPair.
	 * @param page
	 * @param tagNames
	 * @param attrName
	 * @param parent
	 * @param title
	 */
	public AllFilesPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		// Placed after super because create reads the stored page, tags, attribute name, parent
		// and title.
		createContents();
	}
	protected void create() {
		data = new CSStringData(page, tagNames, attrName);
		part = new EmbedFilePart(data, parent, title);
	}
}
