/*
 * Supplies an enablement group whose checkbox label and group title come from the plugin's
 * localized resource strings, so callers pass only the parent composite and the style.
 */
package com.ibm.etools.struts.wizards;

import com.ibm.etools.model2.base.util.EnablementGroup;
import com.ibm.etools.struts.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class OverrideDefaultSettingsGroup extends EnablementGroup {
	public OverrideDefaultSettingsGroup(Composite parent, int style) {
		this(parent, style, ResourceHandler.wizard_label_overrideDefaultSettings, ResourceHandler.wizard_label_settings);
	}

	private OverrideDefaultSettingsGroup(Composite parent, int style, String checkBoxLabel, String groupTitle) {
		super(parent, style, checkBoxLabel, groupTitle);
	}
}
