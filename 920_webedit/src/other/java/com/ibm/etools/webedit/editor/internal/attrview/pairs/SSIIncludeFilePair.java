/*
 * Pairs an SSIIncludeFileData model for one attribute of the given tags with a FilePart from the
 * editor's public attrview parts package, labelled with the caller's title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.attrview.parts.FilePart;
import com.ibm.etools.webedit.editor.internal.attrview.data.SSIIncludeFileData;

import org.eclipse.swt.widgets.Composite;

public class SSIIncludeFilePair extends HTMLStylePair {
	public SSIIncludeFilePair(AVPage v, String[] tagname, String attrname, Composite parent, String title) {
		super(v, tagname, attrname, parent, title);

		createContents();
	}

	/**
	 * Reads the inherited page, tagNames, attrName, parent and title fields rather than the
	 * constructor arguments.
	 */
	protected void create() {
		data = new SSIIncludeFileData(page, tagNames, attrName);
		part = new FilePart(data, parent, title);
	}
}
