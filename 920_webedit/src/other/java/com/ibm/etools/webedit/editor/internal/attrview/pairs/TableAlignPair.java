/*
 * Shows a TableAlignData model for one attribute of the given tags in an AVDropdownListPart titled
 * by the caller.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.TableAlignData;

import org.eclipse.swt.widgets.Composite;

public class TableAlignPair extends HTMLStylePair {
	public TableAlignPair(AVPage v, String[] tagname, String attrname, Composite parent, String title) {
		super(v, tagname, attrname, parent, title);

		createContents();
	}

	/**
	 * The data is built first because the dropdown takes it as its model along with the inherited
	 * parent and title.
	 */
	protected void create() {
		data = new TableAlignData(page, tagNames, attrName);
		part = new AVDropdownListPart(data, parent, title);
	}
}
