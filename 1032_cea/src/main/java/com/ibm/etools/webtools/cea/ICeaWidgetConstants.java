/*
 * Shared string constants for the cea widget facet: the facet id and its default version, a
 * JavaScript classpath container id, and the preference keys for root, loader script, stylesheets
 * and version.
 */
package com.ibm.etools.webtools.cea;

public interface ICeaWidgetConstants {
	public static final String CEA_WIDGET_FACET_ID = "rad.cea.widgets"; //$NON-NLS-1$
	public static final String CEA_WIDGET_FACET_VERSION_DEFAULT = "1.0"; //$NON-NLS-1$
	public static final String CEA_WIDGET_JS_CLASSPATH_CONTAINER_ID = "com.ibm.etools.webtools.cea.jscontainer"; //$NON-NLS-1$
	/**
	 * Keys from here down name the project preferences that CeaWidgetSettingsWriter writes.
	 */
	public static final String CEA_WIDGET_ROOT = "cea-root"; //$NON-NLS-1$
	public static final String CEA_WIDGET_LOADER_JS = "cea-bootstrap-js"; //$NON-NLS-1$
	public static final String CEA_WIDGET_CSS = "cea-css"; //$NON-NLS-1$
	public static final String CEA_WIDGET_DIJIT_CSS = "cea-dijit-css"; //$NON-NLS-1$
	public static final String CEA_WIDGET_THEME_CSS = "cea-theme-css"; //$NON-NLS-1$
	public static final String CEA_WIDGET_VERSION = "cea-widget-version"; //$NON-NLS-1$
}
