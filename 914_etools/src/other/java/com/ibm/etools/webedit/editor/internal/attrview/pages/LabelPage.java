package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.editor.internal.attrview.pairs.EditableComboPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * The page which shows "label" category for "label" element.
 */
public class LabelPage extends HTMLPage {
	/* (non Javadoc)
	 * Shows "Label element" field.
	 */
	protected void create() {
		tagNames = new String[]{ "LABEL" };

		// The "for" attribute is edited in an editable combo, so a value can be chosen or typed
		// freely.
		forPair = new EditableComboPair(this, tagNames, "for", getPageContainer(), ResourceHandler._UI_LP_1);

		addPairComponent(forPair);
	}
	/* (non Javadoc)
	 * Disposes all pairs.
	 */ 	
	public void dispose() {
		super.dispose();

		dispose(forPair);
		forPair = null;
	}

	// Fields
	private EditableComboPair forPair;

	/**
	 * Sets the page title.
	 */
	public LabelPage() {
		super(ResourceHandler._UI_LP_0);
	}
}
