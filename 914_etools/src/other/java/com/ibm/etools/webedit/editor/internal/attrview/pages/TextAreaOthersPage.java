/*
 * Builds a page for TEXTAREA elements with two pairs placed directly on the page container, one
 * editing accesskey and one editing tabindex. create registers both and gives them a common width,
 * and dispose releases them after super.dispose.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class TextAreaOthersPage extends HTMLPage {

	/**
	 * Holds the AccessKeysPair that edits the accesskey attribute.
	 */
	private AccessKeysPair typePair;
	private TabPair tabindexPair;

	public TextAreaOthersPage() {
		super(ResourceHandler._UI_TAOP_0);
	}

	protected void create() {
		tagNames = new String[] { "TEXTAREA" };

		typePair =
			new AccessKeysPair(
				this,
				tagNames,
				"accesskey",
				getPageContainer(),
				ResourceHandler._UI_TAOP_1);
		tabindexPair = new TabPair(this, tagNames, "tabindex", getPageContainer(), ResourceHandler._UI_TAOP_2);

		addPairComponent(typePair);
		addPairComponent(tabindexPair);

		alignWidth(new HTMLPair[] { typePair, tabindexPair });
	}

	public void dispose() {
		super.dispose();

		dispose(typePair);
		typePair = null;

		dispose(tabindexPair);
		tabindexPair = null;
	}
}
