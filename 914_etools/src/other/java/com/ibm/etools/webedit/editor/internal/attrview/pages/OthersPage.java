/*
 * Shows the access key and tab index attributes of INPUT elements directly in the page container
 * and aligns the two pairs to one width. Unlike the OBJECT and SELECT variants, this page does not
 * override updateControl. The access key pair therefore keeps whatever enabled state the
 * superclass refresh gives it.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class OthersPage extends HTMLPage {
	private AccessKeysPair accessKeyPair;
	private TabPair tabindexPair;

	public
	OthersPage() {
		super(ResourceHandler._UI_OTP_0);
	}

	/* (non Javadoc)
	 * @see AVPage#create()
	 */
	protected void
	create() {
		tagNames = new String[]{"INPUT"};

		accessKeyPair = new AccessKeysPair(this, tagNames, "accesskey", getPageContainer(), ResourceHandler._UI_OTP_1);
		tabindexPair = new TabPair(this, tagNames, "tabindex", getPageContainer(), ResourceHandler._UI_OTP_2);

		addPairComponent(accessKeyPair);
		addPairComponent(tabindexPair);

		alignWidth(new HTMLPair[] {accessKeyPair, tabindexPair});
	}

	/* (non Javadoc)
	 * @see AVPage#dispose()
	 */
	@Override
	public void
	dispose() {
		super.dispose();

		dispose(accessKeyPair);
		accessKeyPair = null;

		dispose(tabindexPair);
		tabindexPair = null;
	}
}
