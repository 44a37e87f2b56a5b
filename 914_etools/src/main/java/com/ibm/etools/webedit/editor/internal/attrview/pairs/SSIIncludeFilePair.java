/*
 * Builds a file-choosing pair for one column: create() pairs an SSIIncludeFileData model over the
 * tag names and attrName with a FilePart titled by the inherited title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.attrview.parts.FilePart;
import com.ibm.etools.webedit.editor.internal.attrview.data.SSIIncludeFileData;

import org.eclipse.swt.widgets.Composite;

public class SSIIncludeFilePair extends HTMLStylePair {

	public SSIIncludeFilePair(AVPage page, String[] tagNames, String styleColumn, Composite parent, String label) {
		super(page, tagNames, styleColumn, parent, label);

		createContents();
	}

	/**
	 * SSIFLastModPair inherits this method unchanged, so editing it changes that pair as well.
	 */
	protected void create() {
		data = new SSIIncludeFileData(page, tagNames, attrName);
		part = new FilePart(data, parent, title);
	}
}
