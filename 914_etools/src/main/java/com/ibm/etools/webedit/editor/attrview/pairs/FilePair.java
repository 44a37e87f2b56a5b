/*
 * Binds a string attribute of the listed tags to a FilePart editor through CSStringData; the
 * constructor calls createContents() right after the inherited fields are set.
 */
package com.ibm.etools.webedit.editor.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.attrview.parts.FilePart;

import org.eclipse.swt.widgets.Composite;

public class FilePair extends HTMLStylePair {
	public FilePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		data = new CSStringData(page, tagNames, attrName);
		part = new FilePart(data, parent, title);
	}
}
