/*
 * Default relative paths for the dojo loader script, the base and dijit stylesheets and the theme
 * stylesheets, plus the folder that holds the themes.
 */
package com.ibm.etools.webtools.cea.internal;

public interface ICeaWidgetBuildConstants {
	public static final String[] DEFAULT_CEA_WIDGET_LOADER_JS= new String[] {
			"dojo/dojo.js", //$NON-NLS-1$
			"dojo/dojo.js.uncompressed.js"}; //$NON-NLS-1$
	public static final String[] DEFAULT_CEA_WIDGET_CSS= new String[] {
			"dojo/resources/dojo.css"}; //$NON-NLS-1$
	public static final String[] DEFAULT_CEA_WIDGET_DIJIT_CSS = new String[] {
			"dijit/themes/dijit.css"}; //$NON-NLS-1$
	/**
	 * Three theme stylesheets, each under the themes folder declared below.
	 */
	public static final String[] DEFAULT_CEA_WIDGET_THEMES_CSS = new String[] {
			"dijit/themes/tundra/tundra.css", //$NON-NLS-1$
			"dijit/themes/soria/soria.css", //$NON-NLS-1$
			"dijit/themes/nihilo/nihilo.css"}; //$NON-NLS-1$
	public static final String DEFAULT_CEA_WIDGET_THEMES_FOLDER = "dijit/themes"; //$NON-NLS-1$

}
