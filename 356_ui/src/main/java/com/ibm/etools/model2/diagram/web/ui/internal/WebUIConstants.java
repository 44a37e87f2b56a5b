package com.ibm.etools.model2.diagram.web.ui.internal;

/**
 * Constants of the web diagram UI (newer package); the diagram kinds and the editor's dialogs use its preference keys.
 */
public class WebUIConstants {

	/** Keys of the web diagram preferences (in the plug-in's store). */
	public interface IWebPreferenceConstants {
	}
}
