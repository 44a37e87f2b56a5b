/*
 * Attribute pair that shows a choice for the given tags as radio buttons backed by CellTypeData,
 * with no attribute name involved.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.CellTypeData;

import org.eclipse.swt.widgets.Composite;

public class CellTypePair extends HTMLStylePair {

	/**
	 * constractor for CellTypePair.
	 * @param page
	 * @param tagNames
	 * @param parent
	 * @param title
	 */
	public CellTypePair(AVPage page, String[] tagNames, Composite parent, String title) {
		// The cast selects the single-attribute super constructor over the array one; no attribute
		// is named.
		super(page, tagNames, (String)null, parent, title);
		createContents();
	}
	/**
	 * @see AVPair#create()
	 */
	protected void create() {
		// CellTypeData is built from the page and tags alone.
		data = new CellTypeData(page, tagNames);
		part = new AVRadioButtonsPart(data, parent, title);
	}
}
