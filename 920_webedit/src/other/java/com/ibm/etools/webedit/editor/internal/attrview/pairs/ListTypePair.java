/*
 * Offers a titled dropdown over a ListTypeData model for one attribute of the given tags; the data
 * object also receives a SelectNodeData object supplied by the caller.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.SelectNodeData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.ListTypeData;

import org.eclipse.swt.widgets.Composite;

public class ListTypePair extends HTMLStylePair {
	/**
	 * Kept only as a reference and handed to ListTypeData in create().
	 */
	private SelectNodeData listStyleData;

	public ListTypePair(AVPage v, String[] tagname, String attrname, Composite parent, String title, SelectNodeData listStyleData) {
		super(v, tagname, attrname, parent, title);
		// Set before createContents() so that create() passes the caller's object and not null.
		this.listStyleData = listStyleData;
		createContents();
	}

	protected void create() {
		data = new ListTypeData(page, tagNames, attrName, listStyleData);
		part = new AVDropdownListPart(data, parent, title);
	}
}
