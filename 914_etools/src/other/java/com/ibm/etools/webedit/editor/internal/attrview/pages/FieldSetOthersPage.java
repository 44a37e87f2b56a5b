/*
 * Shows the accesskey and tabindex attributes of a FIELDSET element as two pairs aligned to a
 * common width. It has the same shape as the BUTTON variant apart from the tag name and labels.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class FieldSetOthersPage extends HTMLPage{
	private AccessKeysPair accessKeysPair;
	private TabPair tabindexPair;
	
	public FieldSetOthersPage() {
		super(ResourceHandler._UI_FSOP_0);
	}
	
	protected void create(){
		// This is filled in create before the pairs that take it are constructed.
		tagNames = new String[]{"FIELDSET"}; //$NON-NLS-1$

		accessKeysPair = new AccessKeysPair(this, tagNames, "accesskey", getPageContainer(), ResourceHandler._UI_FSOP_2); //$NON-NLS-1$
		tabindexPair = new TabPair(this, tagNames, "tabindex", getPageContainer(), ResourceHandler._UI_FSOP_3); //$NON-NLS-1$

		addPairComponent(accessKeysPair);
		addPairComponent(tabindexPair);
		
		alignWidth(new HTMLPair[] {
			accessKeysPair,
			tabindexPair
		});
	}

	@Override
	public void dispose() {
		// The base page is disposed before the two pairs, and both fields are then cleared.
		super.dispose();
		dispose(accessKeysPair);
		accessKeysPair = null;
		
		dispose(tabindexPair);
		tabindexPair = null;
	}
}
