/*
 * Builds a small page for BUTTON's accesskey and tabindex attributes. Both pairs are placed
 * straight on the page container rather than in a titled section, then registered and aligned as
 * one group. dispose undoes this after the inherited dispose has run.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

public class ButtonOthersPage extends HTMLPage {
	private AccessKeysPair accessKeysPair;
	private TabPair tabindexPair;

	public ButtonOthersPage() {
		super(ResourceHandler._UI_BOP_0);
	}
	protected void create() {
		tagNames = new String[] { "BUTTON" }; //$NON-NLS-1$

		accessKeysPair = new AccessKeysPair(this, tagNames, "accesskey", getPageContainer(), ResourceHandler._UI_BOP_2); //$NON-NLS-1$
		tabindexPair = new TabPair(this, tagNames, "tabindex", getPageContainer(), ResourceHandler._UI_BOP_3); //$NON-NLS-1$
		addPairComponent(accessKeysPair);
		addPairComponent(tabindexPair);
		// The pairs themselves, not their labels, are passed here, using the HTMLPair form of
		// alignWidth.
		alignWidth(new HTMLPair[] { accessKeysPair, tabindexPair });
	}
	public void dispose() {
		super.dispose();

		dispose(accessKeysPair); accessKeysPair = null;
		dispose(tabindexPair); tabindexPair = null;
	}
}
