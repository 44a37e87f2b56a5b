/*
 * Variable type names for combo box templates; DojoOptionsResolver reports MARKUP_OPTIONS_VALUE as
 * its type.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.combobox.templates;

public interface ComboBoxTemplateConstants {
	static final String DOJO_ROOT = "dojoRoot";
	static final String MARKUP_OPTIONS_VALUE = "markupOptionsValue";
	static final String DOJO_THEME_NAME = "dojoThemeName";
}
