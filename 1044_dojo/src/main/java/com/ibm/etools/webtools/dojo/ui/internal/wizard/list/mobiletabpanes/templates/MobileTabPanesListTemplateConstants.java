/*
 * Names of the mobile tab panes list template variables. MARKUP_TAB_PANES_VALUES is the type that
 * DojoMobileTabPanesListResolver reports.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.list.mobiletabpanes.templates;

public interface MobileTabPanesListTemplateConstants {
	public static final String DOJO_ROOT = "dojoRoot"; //$NON-NLS-1$
	public static final String MARKUP_TAB_PANES_VALUES = "markupTabPanesValues"; //$NON-NLS-1$
	public static final String DOJO_THEME_NAME = "dojoThemeName"; //$NON-NLS-1$

}
