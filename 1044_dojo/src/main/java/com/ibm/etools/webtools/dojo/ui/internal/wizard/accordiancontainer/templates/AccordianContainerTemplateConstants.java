/*
 * Template variable type names. MARKUP_PANE_HEADINGS is the one the pane resolver answers for.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.accordiancontainer.templates;

public interface AccordianContainerTemplateConstants {

	static final String DOJO_ROOT = "dojoRoot";
	static final String MARKUP_PANE_HEADINGS = "markupPaneHeadings";
	static final String DOJO_THEME_NAME = "dojoThemeName";
	
}
