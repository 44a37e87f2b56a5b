package com.ibm.etools.model2.diagram.web.ui;

/**
 * Constants of the web diagram UI; the diagram kinds extend it with their own.
 */
public class WebUIConstants {

	/** Keys of the web diagram preferences (in the plug-in's store). */
	public interface IWebPreferenceConstants {
	}
}
