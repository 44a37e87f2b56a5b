/*
 * Template variable names for the simple text area. The two markup names are the types of the
 * value and rows-and-cols resolvers.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.simpletextarea.templates;

public interface SimpleTextAreaTemplateConstants {
	public static final String DOJO_ROOT = "dojoRoot"; //$NON-NLS-1$
	public static final String MARKUP_INITIAL_VALUE = "markupInitialValue"; //$NON-NLS-1$
	public static final String MARKUP_ROWSANDCOLS = "markupRowsAndCols"; //$NON-NLS-1$	
	public static final String DOJO_THEME_NAME = "dojoThemeName"; //$NON-NLS-1$	
}
