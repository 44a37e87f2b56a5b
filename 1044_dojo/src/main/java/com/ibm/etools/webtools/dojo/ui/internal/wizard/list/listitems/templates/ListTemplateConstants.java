/*
 * Names template variables; DojoListItemsResolver reports MARKUP_LIST_ITEMS_VALUES as its type.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.list.listitems.templates;

public interface ListTemplateConstants {
	public static final String DOJO_ROOT = "dojoRoot"; //$NON-NLS-1$
	public static final String MARKUP_LIST_ITEMS_VALUES = "markupListItemsValues"; //$NON-NLS-1$
	public static final String DOJO_THEME_NAME = "dojoThemeName"; //$NON-NLS-1$
}
