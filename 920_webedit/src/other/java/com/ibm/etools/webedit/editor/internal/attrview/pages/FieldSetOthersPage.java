/*
 * Builds a small page for FIELDSET's accesskey and tabindex attributes. Both pairs sit directly on
 * the page container and are aligned as one group. dispose releases them after the inherited
 * dispose has run.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

public class FieldSetOthersPage extends HTMLPage {
	private AccessKeysPair accessKeysPair;
	private TabPair tabindexPair;
	
	public FieldSetOthersPage() {
		super(ResourceHandler._UI_FSOP_0);
	}
	protected void create() {
		tagNames = new String[] { "FIELDSET" }; //$NON-NLS-1$
		
		accessKeysPair = new AccessKeysPair(this, tagNames, "accesskey", getPageContainer(), ResourceHandler._UI_FSOP_2); //$NON-NLS-1$
		tabindexPair = new TabPair(this, tagNames, "tabindex", getPageContainer(), ResourceHandler._UI_FSOP_3); //$NON-NLS-1$
		
		addPairComponent(accessKeysPair);
		addPairComponent(tabindexPair);

		// The pairs themselves, not their labels, are passed to alignWidth.
		alignWidth(new HTMLPair[] { accessKeysPair, tabindexPair });
	}
	public void dispose() {
		super.dispose();
		
		dispose(accessKeysPair); accessKeysPair = null;
		dispose(tabindexPair); tabindexPair = null;
	}
}
