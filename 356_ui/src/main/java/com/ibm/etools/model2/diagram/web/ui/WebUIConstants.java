package com.ibm.etools.model2.diagram.web.ui;

/**
 * Constants of the web diagram UI; the diagram kinds extend it with their own.
 */
public class WebUIConstants {

	/** Extension point of the pages other bundles add to the new web diagram wizard ("class", "requiresAnyFacetIds"). */
	public static final String EXT_PT_WEB_DIAGRAM_WIZ_PAGES = "com.ibm.etools.model2.diagram.web.ui.webDiagramWizardPages"; //$NON-NLS-1$

	/** Keys of the web diagram preferences (in the plug-in's store). */
	public interface IWebPreferenceConstants {
	}
}
