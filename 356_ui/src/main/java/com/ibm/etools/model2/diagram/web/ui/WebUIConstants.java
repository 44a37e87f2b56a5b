package com.ibm.etools.model2.diagram.web.ui;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;

/**
 * Constants of the web diagram UI; the diagram kinds extend it with their own.
 */
public class WebUIConstants {

	/** Preferences hint of the web diagrams: the preferences of this plug-in (by its id). */
	public static final PreferencesHint PREFERENCES_HINT = new PreferencesHint("com.ibm.etools.model2.diagram.web.ui"); //$NON-NLS-1$

	/** Extension point of the pages other bundles add to the new web diagram wizard ("class", "requiresAnyFacetIds"). */
	public static final String EXT_PT_WEB_DIAGRAM_WIZ_PAGES = "com.ibm.etools.model2.diagram.web.ui.webDiagramWizardPages"; //$NON-NLS-1$

	/** Keys of the web diagram preferences (in the plug-in's store). */
	public interface IWebPreferenceConstants {
	}
}
