/*
 * Binds a string attribute of the listed tags to a FileBrowseEditPart through CSStringData,
 * passing 13 as the part's fourth argument; the constructor calls createContents() once super has
 * set the inherited fields.
 */
package com.ibm.etools.webedit.editor.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.attrview.parts.FileBrowseEditPart;

import org.eclipse.swt.widgets.Composite;

public class JSPFileBrowseEditPair extends HTMLStylePair {
	public JSPFileBrowseEditPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		data = new CSStringData(page, tagNames, attrName);
		part = new FileBrowseEditPart(data, parent, title, 13);
	}
}
