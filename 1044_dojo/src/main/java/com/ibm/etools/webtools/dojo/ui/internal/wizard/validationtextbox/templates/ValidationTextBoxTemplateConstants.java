/*
 * Names of the template variables for the validation text box templates; each resolver reports one
 * of these from getType.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.validationtextbox.templates;

public interface ValidationTextBoxTemplateConstants {
	public static final String DOJO_ROOT = "dojoRoot"; //$NON-NLS-1$
	public static final String MARKUP_INITIAL_VALUE = "markupInitialValue"; //$NON-NLS-1$
	public static final String MARKUP_REGEXP = "markupRegExp"; //$NON-NLS-1$
	public static final String DOJO_THEME_NAME = "dojoThemeName"; //$NON-NLS-1$
}
