/*
 * Maps the five standard portlet mode names to localized labels from the wizard's message bundle.
 */
package com.ibm.etools.portlet.wizard.internal.util;

import com.ibm.etools.portlet.wizard.nls.WizardUI;

public class PortletModesTranslator {

	public static String getLocalizedModeString(String mode) {

		if (mode.equals("view"))
			return WizardUI.PortletModesTranslator_view;
		else if (mode.equals("edit"))
			return WizardUI.PortletModesTranslator_edit;
		else if (mode.equals("edit_defaults"))
			return WizardUI.PortletModesTranslator_edit_defaults;
		else if (mode.equals("config"))
			return WizardUI.PortletModesTranslator_config;
		else if (mode.equals("help"))
			return WizardUI.PortletModesTranslator_help;

		// Any other name, including one cased differently such as "VIEW", gives null.
		return null;
	}
}
