/*
 * Accessibility page bound to the outputLinkEx tag.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

public class OutputLinkExAccessibilityPage extends AccessibilityPageBase {
	
	public OutputLinkExAccessibilityPage()
	{
		super();
		tagName = EXTENDED_PREFIX + "outputLinkEx"; //$NON-NLS-1$
	}
}
