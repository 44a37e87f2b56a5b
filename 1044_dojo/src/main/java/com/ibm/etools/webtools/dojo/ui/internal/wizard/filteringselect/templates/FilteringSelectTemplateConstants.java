/*
 * Template variable type names; MARKUP_OPTIONS_VALUE is the type that the options resolver
 * reports.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.filteringselect.templates;

public interface FilteringSelectTemplateConstants {

	String DOJO_ROOT = "dojoRoot"; //$NON-NLS-1$
	String MARKUP_OPTIONS_VALUE = "markupOptionsValue"; //$NON-NLS-1$
	String DOJO_THEME_NAME = "dojoThemeName"; //$NON-NLS-1$
	
}
