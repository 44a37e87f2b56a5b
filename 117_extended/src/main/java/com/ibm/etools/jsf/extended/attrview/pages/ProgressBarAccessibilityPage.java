/*
 * Accessibility page for the extended progressBar tag; the access key, tab index and alt hooks are
 * overridden with empty bodies, so they add nothing here.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

public class ProgressBarAccessibilityPage extends AccessibilityPageBase {

	public ProgressBarAccessibilityPage() {
		super();
		tagName = EXTENDED_PREFIX + "progressBar"; //$NON-NLS-1$
	}

	protected void createAccessKey() {
	}

	@Override
	protected void createTabIndex() {
	}

	protected void createAlt() {
	}

	public String getHelpId() {
		return "progressBar"; //$NON-NLS-1$
	}

}
