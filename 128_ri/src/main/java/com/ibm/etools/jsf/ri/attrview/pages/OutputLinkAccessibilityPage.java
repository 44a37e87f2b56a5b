package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

/**
 * The accessibility page corresponding to <h:outputLink> 
 *
 */
public class OutputLinkAccessibilityPage extends AccessibilityPageBase {
	public OutputLinkAccessibilityPage() {
		super();
		tagName = HTML_PREFIX + "outputLink"; //$NON-NLS-1$
	}
	/**
	 * Left empty on purpose so the base page builds no alt field.
	 */
	protected void createAlt() { //empty: alt is not available in outputlink
	}
	public String getHelpId() {
		return "outputLink"; //$NON-NLS-1$
	}
}
