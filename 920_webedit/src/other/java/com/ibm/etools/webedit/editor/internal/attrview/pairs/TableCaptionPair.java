/*
 * Shows a TableCaptionData model for one attribute of the given tags in an AVDropdownListPart
 * labelled with the caller's title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.TableCaptionData;

import org.eclipse.swt.widgets.Composite;

public class TableCaptionPair extends HTMLStylePair {
	public TableCaptionPair(AVPage v, String[] tagname, String attrname, Composite parent, String title) {
		super(v, tagname, attrname, parent, title);

		createContents();
	}

	/**
	 * Data comes first because the part receives it as its model; both are built from inherited
	 * fields rather than the constructor parameters.
	 */
	protected void create() {
		data = new TableCaptionData(page, tagNames, attrName);
		part = new AVDropdownListPart(data, parent, title);
	}
}
