/*
 * Builds a secondary TEXTAREA page with two pairs placed straight in the page container, editing
 * accesskey and tabindex. Both pairs are registered, given a common width, and disposed then
 * nulled after the superclass dispose.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

public class TextAreaOthersPage extends HTMLPage {

	/**
	 * typePair edits the accesskey attribute.
	 */
	private AccessKeysPair typePair;
	private TabPair tabindexPair;

	public TextAreaOthersPage() {
		super(ResourceHandler._UI_TAOP_0);
	}

	protected void create() {
		tagNames = new String[]{"TEXTAREA"}; //$NON-NLS-1$

		typePair = new AccessKeysPair(this, tagNames, "accesskey", getPageContainer(), ResourceHandler._UI_TAOP_1); //$NON-NLS-1$
		tabindexPair = new TabPair(this, tagNames, "tabindex", getPageContainer(), ResourceHandler._UI_TAOP_2); //$NON-NLS-1$
		
		addPairComponent(typePair);
		addPairComponent(tabindexPair);

		// Both pairs share one width.
		alignWidth(new HTMLPair[]{typePair, tabindexPair});
	}
	
	@Override
	public void dispose() {
		super.dispose();

		dispose(typePair);
		typePair = null;
		dispose(tabindexPair);
		tabindexPair = null;
	}
}
