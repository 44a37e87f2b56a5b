/*
 * Edits one attribute of the matched tags through a titled dropdown list backed by ListTypeData,
 * which also receives a SelectNodeData from the caller.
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
	 * Kept only so that create() can hand it to ListTypeData; this pair never reads it itself.
	 */
	private SelectNodeData listStyleData;

	public ListTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, SelectNodeData listStyleData) {
		super(page, tagNames, attrName, parent, title);
		// This is set before createContents(), so create() passes the caller's instance and not
		// null.
		this.listStyleData = listStyleData;
		createContents();
	}

	protected void create() {
		this.data = new ListTypeData(page, tagNames, attrName, listStyleData);
		this.part = new AVDropdownListPart(data, parent, title);
	}

}
