/*
 * Connects a LinkSubjectData model for one attribute of the listed tags to a LinkSubjectPart
 * labelled with the constructor's title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.LinkSubjectData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.LinkSubjectPart;

import org.eclipse.swt.widgets.Composite;

public class LinkSubjectPair extends HTMLStylePair {
	public LinkSubjectPair(AVPage v, String tagname[], String attrname, Composite parent, String title) {
		// create() works from the inherited page, tagNames, attrName, parent and title fields, not
		// from these constructor parameters.
		super(v, tagname, attrname, parent, title);
		createContents();
	}

	protected void create() {
		data = new LinkSubjectData(page, tagNames, attrName);
		part = new LinkSubjectPart(data, parent, title);
	}
}
