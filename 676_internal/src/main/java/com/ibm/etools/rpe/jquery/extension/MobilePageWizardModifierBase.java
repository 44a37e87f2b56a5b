package com.ibm.etools.rpe.jquery.extension;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.w3c.dom.Node;

/**
 * Written: base of the contributors that adjust the jQuery Mobile page markup a wizard or pattern
 * inserts. The hook does nothing, so subclasses override it when they need to.
 */
public class MobilePageWizardModifierBase {

	public void modifyWidgetTagAttributes(Node node, HTMLEditDomain editDomain) {
		return;
	}
}
