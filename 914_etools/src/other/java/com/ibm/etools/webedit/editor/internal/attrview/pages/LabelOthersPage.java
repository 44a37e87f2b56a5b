package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * The page which shows "others" category for "label" element.
 */
public class LabelOthersPage extends HTMLPage {
	/* (non Javadoc)
	 * Shows "Access" and "Tab order" fields.
	 */
	protected void create() {
		tagNames = new String[]{ "LABEL" };

		// Access key and tab order both sit directly in the page container and are aligned to one
		// label width below.
		typePair = new AccessKeysPair(this, tagNames, "accesskey",	getPageContainer(), ResourceHandler._UI_LOP_1);
		tabindexPair = new TabPair(this, tagNames, "tabindex",	 getPageContainer(), ResourceHandler._UI_LOP_2);

		addPairComponent(typePair);
		addPairComponent(tabindexPair);

		alignWidth(new HTMLPair[]{
			typePair,
			tabindexPair
		});
	}

	/* (non Javadoc)
	 * Disposes all pairs.
	 */ 	
	public void dispose() {
		super.dispose();

		dispose(typePair);
		typePair = null;

		dispose(tabindexPair);
		tabindexPair = null;
	}

	/* (non Javadoc)
	 * Disables "tab order" field.
	 */ 	
	public void updateControl() {
		super.updateControl();

		// The tab order field stays visible but is always disabled after each refresh, so this
		// page never edits "tabindex" through it.
		tabindexPair.setEnabled(false);
	}

	// Fields
	private AccessKeysPair typePair;
	private TabPair tabindexPair;

	/* (non-Javadoc)
	 * Sets the page title.
	 */
	public LabelOthersPage() {
		super(ResourceHandler._UI_LOP_0);
	}
}
