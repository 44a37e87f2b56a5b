package com.ibm.etools.model2.diagram.web.ui.internal;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;

/**
 * Constants of the web diagram UI (newer package); the diagram kinds and the editor's dialogs use its preference keys.
 */
public class WebUIConstants {

	/** Preferences hint of the web diagrams: the preferences of the web diagram UI plug-in (by its id). */
	public static final PreferencesHint PREFERENCES_HINT = com.ibm.etools.model2.diagram.web.ui.WebUIConstants.PREFERENCES_HINT;

	/** Keys of the web diagram preferences (in the plug-in's store). */
	public interface IWebPreferenceConstants {
	}
}
