package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

/**
 * The page which shows "Others" category for an "A" element.
 */
public class LinkOthersPage extends HTMLPage {
	/* (non Javadoc)
	 * Shows "Others" category for an "A" element.
	 */
	protected void create() {
		tagNames = new String[]{ "A" };

		// Others
		othersContainer = new AVContainer(this, getPageContainer(), null);
		// One single-column container holds both fields, so their pair widths are aligned
		// directly.
		Composite othersComposite = createComposite(othersContainer.getContainer(), 1);
		accessPair = new AccessKeysPair(this, tagNames, "accesskey", othersComposite, ResourceHandler._UI_LIOP_2);
		// Tab order here stays enabled, unlike the label page where it is always disabled.
		taborderPair = new TabPair(this, tagNames, "tabindex", othersComposite, ResourceHandler._UI_LIOP_3);

		// page
		addPairComponent(accessPair);
		addPairComponent(taborderPair);

		// alignments
		alignWidth(new HTMLPair[]{
			accessPair,
			taborderPair
		});
	}

	/* (non Javadoc)
	 * Disposes all pairs and containers.
	 */ 	
	public void dispose() {
		super.dispose();

		dispose(othersContainer);
		othersContainer = null;

		dispose(accessPair);
		accessPair = null;

		dispose(taborderPair);
		taborderPair = null;
	}

	// Fields
	private AVContainer othersContainer;
	private AccessKeysPair accessPair;
	private TabPair taborderPair;

	/* (non-Javadoc)
	 * Sets the page title.
	 */
	public LinkOthersPage() {
		super(ResourceHandler._UI_LIOP_0);
	}
}
