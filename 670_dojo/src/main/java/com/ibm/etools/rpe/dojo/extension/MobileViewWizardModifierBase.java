/*
 * Both overloads return at once and do nothing, so a subclass overrides only the one it needs.
 */
package com.ibm.etools.rpe.dojo.extension;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.util.Map;

import org.w3c.dom.Node;

public class MobileViewWizardModifierBase {

	public void modifyWidgetTagAttributes(String widgetHTML,
			Map<String, String> widgetAttributes, HTMLEditDomain editDomain) {
		return;
	}

	public void modifyWidgetTagAttributes(Node n, HTMLEditDomain editDomain) {
		return;
	}

}
