/*
 * Edits one attribute of the given tags through an editable combo box, with LabelData rather than
 * a plain string data class as the value source.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.LabelData;

import org.eclipse.swt.widgets.Composite;

/**
 * Editable combo part.
 */
public class EditableComboPair extends HTMLStylePair {

	public EditableComboPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair#create()
	 */
	protected void create() {
		data = new LabelData(page, tagNames, attrName);
		// The combo part takes the LabelData just built, so these two assignments must stay in
		// this order.
		part = new AVEditableComboPart(data, parent, title);
	}
}
