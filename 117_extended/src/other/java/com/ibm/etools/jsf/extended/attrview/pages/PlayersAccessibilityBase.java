/*
 * Shared accessibility page base for player tags; it passes a localized title to
 * AccessibilityPageBase.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

public class PlayersAccessibilityBase extends AccessibilityPageBase {

	public PlayersAccessibilityBase() {
		super(Messages.PlayersAccessibilityBase_Accessibility_1);

	}
}
