/*
 * Names of the horizontal slider template variables. MARKUP_VALUE is the type that
 * DojoValueResolver reports.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.horizontalslider.templates;

public interface HorizontalSliderTemplateConstants {
	public static final String DOJO_ROOT = "dojoRoot"; //$NON-NLS-1$
	public static final String MARKUP_VALUE = "markupValue"; //$NON-NLS-1$
	public static final String DOJO_THEME_NAME = "dojoThemeName"; //$NON-NLS-1$

}
