/*
 * Binds LinkSubjectData for one attribute of the matched tags to a titled LinkSubjectPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.LinkSubjectData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.LinkSubjectPart;

import org.eclipse.swt.widgets.Composite;

public class LinkSubjectPair extends HTMLStylePair {

	public LinkSubjectPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		// Both the data and the part are project-specific classes; the data must exist before the
		// part constructor receives it.
		this.data = new LinkSubjectData(page, tagNames, attrName);
		this.part = new LinkSubjectPart(data, parent, title);
	}

}
