package com.ibm.etools.webtools.dojo.ui.internal.wizard.tabcontainer.templates;

/**
 * This class sets the constants used by the resolvers of the wizard template
 * variables.
 * 
 */
public interface TabContainerTemplateConstants {
	
	/**
	 * Names the template variables; each resolver's getType must return the same name the template
	 * uses, or the variable stays unresolved.
	 */
	public static final String DOJO_ROOT = "dojoRoot"; //$NON-NLS-1$
	
	/**
	 * Specifies a variable for the container style and the content pane markup of the tabs
	 */
	public static final String MARKUP_PANE_HEADINGS = "markupPaneHeadings"; //$NON-NLS-1$

	/**
	 * Specifies the tab position (i.e: top)
	 */
	public static final String TAB_POSITION = "tabPosition"; //$NON-NLS-1$

	/**
	 * Specifies the dojo theme name to use in the page
	 */
	public static final String DOJO_THEME_NAME = "dojoThemeName"; //$NON-NLS-1$
}
