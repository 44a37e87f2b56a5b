/*
 * Shows the access key and tab index attributes of SELECT elements, with the same layout as the
 * OBJECT and INPUT variants. updateControl disables the access key pair after each superclass
 * refresh. getNodeListPicker returns a SelectNodeListPicker, as the other SELECT pages do.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.picker.SelectNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class OptionMenuOthersPage extends HTMLPage {
	private AccessKeysPair accessKeyPair;
	private TabPair tabindexPair;

	public
	OptionMenuOthersPage() {
		super(ResourceHandler._UI_OMOP_0);
	}

	/* (non Javadoc)
	 * @see AVPage#create()
	 */
	protected void
	create() {
		tagNames = new String[]{"SELECT"};
		accessKeyPair = new AccessKeysPair(this, tagNames, "accesskey", getPageContainer(), ResourceHandler._UI_OMOP_1);
		tabindexPair = new TabPair(this, tagNames, "tabindex", getPageContainer(), ResourceHandler._UI_OMOP_2);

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
		// After this call accessKeyPair is null, so updateControl, which dereferences it, must not
		// run afterwards.
		accessKeyPair = null;

		dispose(tabindexPair);
		tabindexPair = null;
	}

	// the access key pair is always kept disabled
	@Override
	public void
	updateControl() {
		super.updateControl();
		// Runs after the superclass refresh so its enabled state is overridden.
		accessKeyPair.setEnabled(false);
	}

	@Override
	public NodeListPicker
	getNodeListPicker(String[] tags) {
		// A fresh picker is built on every call for the given tags.
		return new SelectNodeListPicker(tags);
	}
}
