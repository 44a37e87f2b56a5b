/*
 * Shows the access key and tab index attributes of OBJECT elements directly in the page container,
 * with no group container, and aligns the two pairs to one width. updateControl runs the
 * superclass refresh and then disables the access key pair.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class ObjectOthersPage extends HTMLPage {
	private AccessKeysPair accesskeyPair;
	private TabPair tabindexPair;

	public
	ObjectOthersPage() {
		super(ResourceHandler._UI_OOP_0);
	}

	/* (non Javadoc)
	 * @see AVPage#create()
	 */
	protected void
	create() {
		tagNames = new String[]{"OBJECT"};

		accesskeyPair = new AccessKeysPair(this, tagNames, "accesskey", getPageContainer(), ResourceHandler._UI_OOP_1);
		tabindexPair = new TabPair(this, tagNames, "tabindex", getPageContainer(), ResourceHandler._UI_OOP_2);
	
		addPairComponent(accesskeyPair);
		addPairComponent(tabindexPair);

		alignWidth(new HTMLPair[] {accesskeyPair, tabindexPair});
	}

	/* (non Javadoc)
	 * @see AVPage#dispose()
	 */
	@Override
	public void
	dispose() {
		super.dispose();

		dispose(accesskeyPair);
		accesskeyPair = null;

		dispose(tabindexPair);
		tabindexPair = null;
	}

	// the access key pair is always kept disabled
	@Override
	public void
	updateControl() {
		super.updateControl();
		// This runs after super.updateControl, so the disabled state overrides any enabled state
		// the superclass refresh sets on this pair.
		accesskeyPair.setEnabled(false);
	}
}
