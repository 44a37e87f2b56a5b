/*
 * Accessibility page whose four constructor flags are fixed to true, true, true, false.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.attrview.AccessibilityPage;

public class InputAccessibilityPage extends AccessibilityPage {
	
	public InputAccessibilityPage() {
		super(true, true, true, false);
	}

}
