/*
 * Shows the accesskey and tabindex attributes of a BUTTON element as two pairs on the page
 * container, aligned to a common width, and disposes both after the base page.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class ButtonOthersPage extends HTMLPage{
	private AccessKeysPair accessKeysPair;
	private TabPair tabindexPair;
	
	public ButtonOthersPage() {
		super(ResourceHandler._UI_BOP_0);
	}
	
	protected void create(){
		// Each pair is given this array, so it is filled before the pairs are constructed.
		tagNames = new String[]{"BUTTON"};  //$NON-NLS-1$

		accessKeysPair = new AccessKeysPair(this, tagNames, "accesskey", getPageContainer(), ResourceHandler._UI_BOP_2); //$NON-NLS-1$
		tabindexPair = new TabPair(this, tagNames, "tabindex", getPageContainer(), ResourceHandler._UI_BOP_3); //$NON-NLS-1$

		addPairComponent(accessKeysPair);
		addPairComponent(tabindexPair);
		
		alignWidth(new HTMLPair[] {
			accessKeysPair,
			tabindexPair
		});
	}

	@Override
	public void dispose() {
		super.dispose();
		dispose(accessKeysPair);
		accessKeysPair = null;
		
		dispose(tabindexPair);
		tabindexPair = null;
	}
}
